/*
 * Adds a generic findViewById shorthand, $, whose result type is inferred from the caller's
 * assignment, so no cast is needed.
 */
package com.eldalin.mobile.commonlib;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {
    public <T extends View> T $(View layoutView, @IdRes int resId) {
        return layoutView.findViewById(resId);
    }
}
