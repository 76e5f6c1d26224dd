/*
 * Placeholder binder with the default layout, which SmartAdapter uses for unregistered view types;
 * binding does nothing.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

import com.eldalin.mobile.mobileui.R;

public class DefaultViewBinder extends ViewBinder<Object> {
    public DefaultViewBinder() {
        super(R.layout.mobiui_sa_view_binder_default);
    }

    @Override
    protected void onBind(Object o) {

    }
}
