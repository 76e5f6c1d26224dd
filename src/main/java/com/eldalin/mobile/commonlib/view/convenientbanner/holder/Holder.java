/*
 * Contract for a banner page: createView builds its view from a Context, then UpdateUI fills that
 * view with the data item for a given position.
 */
package com.eldalin.mobile.commonlib.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Holder接口，需要业务层自己实现，同时，也表示Holder需要做的事情
 */
public interface Holder<T> {
    View createView(Context context);
    void UpdateUI(Context context, int position, T data);


}
