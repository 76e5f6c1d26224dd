/*
 * Binds a VMFooterLoading to the loading layout and replaces the tv_text label only when the
 * model's text is not null.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

import com.eldalin.mobile.mobileui.R;

/**
 * Loading更多Type
 */

class FooterLoadingBinder extends ViewBinder<VMFooterLoading> {

    public FooterLoadingBinder() {
        super(R.layout.mobiui_sa_view_binder_loading);
    }

    @Override
    protected void onBind(VMFooterLoading data) {
        if (data.text != null) {
            setText(R.id.tv_text, data.text);
        }
    }
}
