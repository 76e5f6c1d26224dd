package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.eldalin.mobile.commonlib.view.adapter.CommonAdapter;

/**
 * Popup menu built from a {@link PopupWindowInitiator}: its layout, list, rows and anchor. A tap
 * on a row dismisses the popup and hands the row's position to the {@link PopupWindowCallBack}.
 */
public class CommonPopupWindow<T> extends PopupWindow {

    private PopupWindowInitiator<T> mInitiator;

    public CommonPopupWindow(final Context context, final PopupWindowInitiator<T> initiator, final PopupWindowCallBack callBack) {
        super(LayoutInflater.from(context).inflate(initiator.popupLayoutId(), null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mInitiator = initiator;
        ListView listView = (ListView) getContentView().findViewById(initiator.listViewId());
        initiator.onListViewDecorate(listView);
        listView.setAdapter(new CommonAdapter<T>(context, initiator.loadDatas(), initiator.itemLayoutId()) {
            @Override
            public void convert(ViewHolder helper, T item) {
                initiator.onBind(helper, item);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (callBack != null) {
                    callBack.callback(position);
                }
            }
        });
        // A background lets a tap outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Shows the popup as a drop-down under the initiator's dependOnView.
     */
    public void show() {
        showAsDropDown(mInitiator.dependOnView());
    }
}
