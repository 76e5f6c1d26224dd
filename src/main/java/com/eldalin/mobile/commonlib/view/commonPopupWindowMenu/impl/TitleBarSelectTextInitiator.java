/*
 * Supplies the title bar's selector popup using its own layouts. Rows show only a title, coloured
 * by whether the entry is selected. The list keeps the width from its layout, because no
 * decoration is applied. The title comes from titleTx when it has text and from titleId otherwise.
 */
package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.IconTextItem;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.PopupWindowInitiator;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.ViewHolder;
import com.eldalin.mobile.mobileui.R;

import java.util.List;

public class TitleBarSelectTextInitiator implements PopupWindowInitiator<IconTextItem> {

    private List<IconTextItem> datas;
    private Activity mContext;
    private View dependOnView;

    public TitleBarSelectTextInitiator(Activity mContext, View dependOnView, List<IconTextItem> datas) {
        this.mContext = mContext;
        this.dependOnView = dependOnView;
        this.datas = datas;
    }

    @Override
    public int popupLayoutId() {
        return R.layout.mobile_ui_popup_titlebar;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.mobile_ui_popup_titlebar_item;
    }

    @Override
    public int listViewId() {
        return R.id.action_list;
    }

    @Override
    public void onListViewDecorate(ListView listView) {
    }

    @Override
    public void onBind(ViewHolder viewHolder, IconTextItem data) {
        TextView text = viewHolder.$(R.id.text);

        // Both branches set a colour, so a reused row never keeps the previous entry's selected
        // colour.
        if (data.isSelect()) {
            text.setTextColor(mContext.getResources().getColor(R.color.kry_c0));

        } else {
            text.setTextColor(mContext.getResources().getColor(R.color.kry_gray_c9));
        }
        // When titleTx is null or empty, titleId must name a string resource.
        if (TextUtils.isEmpty(data.getTitleTx())) {
            text.setText(data.getTitleId());
        } else {
            text.setText(data.getTitleTx());
        }
    }

    @Override
    public List<IconTextItem> loadDatas() {
        return datas;
    }

    @Override
    public View dependOnView() {
        return dependOnView;
    }
}
