/*
 * Centred variant of the selection dialog, with a ListView, a title and text-style cancel and
 * confirm controls. The create factory builds the fragment and runs fillParams. onCreateView
 * inflates the centred layout, wires the controls and sends each row tap to processData. This
 * class does not set window gravity, height or outside-tap cancelling itself, so those come from
 * the style and the defaults.
 */
package com.eldalin.mobile.commonlib.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

import java.util.List;

/**
 * 显示在中间的选择框
 *
 * @param <T>
 */
public class DialogSelectCenter<T> extends DialogSelectBase<T> {

    public static final String TAG = "DialogSelectBottom";
    ListView lvContent;
    TextView tvTitle;

    TextView tvCancel;
    TextView tvConfirm;
    LinearLayout footerDivider;


    /**
     * Goes through fillParams, so a null listener fails at creation rather than on the first
     * button press.
     */
    public static <T> DialogSelectCenter create(String strTitle, Convert<T> converter, List<T> listData,
                                                IChoose clickListener) {
        DialogSelectCenter fragment = new DialogSelectCenter();
        fragment.fillParams(strTitle, converter, listData, clickListener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A frameless style, set in onCreate so that it applies before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.custom_alert_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobileui_dialog_select_center, container, false);
        initViews(view);
        tvTitle.setText(tvTitleStr);
        // mAdapter comes from onAttach, which runs before onCreateView.
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                processData(position);
            }
        });
        return view;
    }

    private void initViews(View view) {
        tvTitle = (TextView) view.findViewById(R.id.dialog_select_tv_title);
        tvCancel = (TextView) view.findViewById(R.id.dialog_select_tv_cancel);
        tvConfirm = (TextView) view.findViewById(R.id.dialog_select_tv_confirm);
        lvContent = (ListView) view.findViewById(R.id.dialog_select_lv_content);
        footerDivider = (LinearLayout) view.findViewById(R.id.footer_divider);
        // Confirm hands the checked values to the listener through the base onConfirmClick, which
        // also clears the data and dismisses.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClick();

            }
        });
    }

    /**
     * Same order as the bottom variant: the data is cleared, the listener is told, and the dialog
     * is dismissed without passing through onCancel.
     */
    protected void cancelClick() {
        clearData();
        if (mListener == null) {
            throw new NullPointerException("mListener is null!");
        }
        mListener.cancel();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
