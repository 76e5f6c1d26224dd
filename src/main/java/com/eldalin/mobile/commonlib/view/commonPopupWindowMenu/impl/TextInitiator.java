/*
 * Binds popup menu entries as text only, using the same list layouts, list id and four-ninths
 * screen width as the icon menu. Each bind hides the icon, so iconId is ignored. The title comes
 * from titleTx when it has text and from titleId otherwise, and the marker appears only when
 * countSum is above zero. The data list and anchor view passed to the constructor are handed back
 * unchanged.
 */
package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.IconTextItem;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.PopupWindowInitiator;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.ViewHolder;
import com.eldalin.mobile.commonlib.view.utils.ResourceUtils;
import com.eldalin.mobile.mobileui.R;

import java.util.List;

public class TextInitiator implements PopupWindowInitiator<IconTextItem> {

    private List<IconTextItem> datas;
    private Activity mContext;
    private View dependOnView;

    public TextInitiator(Activity mContext,View dependOnView,List<IconTextItem> datas){
        this.mContext = mContext;
        this.dependOnView = dependOnView;
        this.datas = datas;
    }

    @Override
    public int popupLayoutId() {
        return R.layout.mobile_ui_popup_menu_list;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.mobile_ui_popup_menu_list_item;
    }

    @Override
    public int listViewId() {
        return R.id.action_list;
    }

    @Override
    public void onListViewDecorate(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, a screen 720px wide gives 720*4/9 = 320px for the list.
        params.width = ResourceUtils.getDisplayMetrics(mContext).widthPixels *4 /9;
        listView.setLayoutParams(params);
    }

    @Override
    public void onBind(ViewHolder viewHolder, IconTextItem data) {
        TextView text = viewHolder.$(R.id.text);
        ImageView icon = viewHolder.$(R.id.icon);
        ImageView promptIcon = viewHolder.$(R.id.mobile_ui_unproccess_promt);

        // The icon is hidden on every bind, so a reused row never shows an icon.
        icon.setVisibility(View.GONE);
        // titleTx takes priority; titleId must then be a valid string resource.
        if(TextUtils.isEmpty(data.getTitleTx())){
            text.setText(data.getTitleId());
        }else{
            text.setText(data.getTitleTx());
        }

        // Only a count above zero shows the marker, and zero or negative counts hide it.
        if(data.getCountSum()>0){
            promptIcon.setVisibility(View.VISIBLE);
        }else{
            promptIcon.setVisibility(View.GONE);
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
