/*
 * Binds a VMFooterComplete to the completion layout and replaces the tv_text label only when the
 * model's text is not null.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

import com.eldalin.mobile.mobileui.R;

/**
 * Loading更多完成的Type
 */

class FooterCompleteBinder extends ViewBinder<VMFooterComplete> {

    public FooterCompleteBinder() {
        super(R.layout.mobiui_sa_view_binder_complete);
    }

    @Override
    protected void onBind(VMFooterComplete data) {
        if (data.text != null) {
            setText(R.id.tv_text, data.text);
        }
    }
}
