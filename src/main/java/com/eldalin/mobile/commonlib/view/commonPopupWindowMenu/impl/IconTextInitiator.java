/*
 * Supplies the popup list layouts, list id, data and item binding for menu entries that show an
 * icon, a title and an unread marker. The list is narrowed to four ninths of the screen width.
 * Each bind sets the icon from iconId, uses titleTx for the title when it has text and titleId
 * otherwise, and shows the marker only when countSum is above zero.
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

public class IconTextInitiator implements PopupWindowInitiator<IconTextItem> {

    private List<IconTextItem> datas;
    private Activity mContext;
    private View dependOnView;

    public IconTextInitiator(Activity mContext,View dependOnView,List<IconTextItem> datas){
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
        // Multiplying before dividing keeps the integer result accurate; for example, a width of
        // 1080px gives 1080*4/9 = 480px.
        params.width = ResourceUtils.getDisplayMetrics(mContext).widthPixels *4 /9;
        listView.setLayoutParams(params);
    }

    @Override
    public void onBind(ViewHolder viewHolder, IconTextItem data) {
        TextView text = viewHolder.$(R.id.text);
        ImageView icon = viewHolder.$(R.id.icon);
        ImageView promptIcon = viewHolder.$(R.id.mobile_ui_unproccess_promt);

        icon.setImageResource(data.getIconId());
        // When the fallback is used, titleId must be a valid string resource, because setText(int)
        // looks it up.
        if(TextUtils.isEmpty(data.getTitleTx())){
            text.setText(data.getTitleId());
        }else{
            text.setText(data.getTitleTx());
        }

        // Only whether countSum is positive matters here; zero and negative counts both hide the
        // marker, and the number itself is never shown.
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
