/*
 * Bottom-anchored selection dialog that lays the items out in a GridView, with a title, an
 * optional subtitle and cancel and confirm buttons. The static create methods build the fragment
 * and run fillParams. onCreateView sets up the window, inflates the grid layout, wires the buttons
 * and sends each cell tap to processData. Confirm, cancel and outside taps end through the same
 * base paths as the list variants.
 */
package com.eldalin.mobile.commonlib.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

import java.util.List;

public class DialogSelectGridButton<T> extends DialogSelectBase<T> {

    public static final String TAG = "DialogSelectGridButton";
    GridView gvContent;
    TextView tvTitle;
    TextView tvSubTitle;
    Button btnCancel;
    Button btnConfirm;
    String strSubTitle;


    /**
     * Resolves views from the grid layout; onCreateView reads tvTitle and tvSubTitle right
     * afterwards, so this must run first.
     */
    private void initViews(View view) {
        gvContent = (GridView) view.findViewById(R.id.grid_view);
        btnConfirm = (Button) view.findViewById(R.id.common_ok);
        btnCancel = (Button) view.findViewById(R.id.cancel);
        tvTitle = (TextView) view.findViewById(R.id.title);
        tvSubTitle = (TextView) view.findViewById(R.id.subtitle);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClick();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();

            }
        });


    }

    /**
     * Bare instance for the factories below, which add the fillParams call.
     */
    static <T> DialogSelectGridButton create() {
        return new DialogSelectGridButton();
    }

    public static <T> DialogSelectGridButton create(String strTitle,
                                                    Convert<T> converter,
                                                    List<T> listData,
                                                    IChoose clickListener) {
        DialogSelectGridButton fragment = create();
        fragment.fillParams(strTitle, converter, listData, clickListener);

        return fragment;
    }

    /**
     * The subtitle is set after the shared factory; a null or empty value makes setSubTitle hide
     * the view.
     */
    public static <T> DialogSelectGridButton create(String strTitle, String strSubTitle,
                                                    Convert<T> converter,
                                                    List<T> listData,
                                                    IChoose clickListener) {
        DialogSelectGridButton fragment = create(strTitle, converter, listData, clickListener);
        fragment.strSubTitle = strSubTitle;
        return fragment;
    }

    /**
     * Shows the subtitle only when strSubTitle holds text.
     */
    void setSubTitle() {
        tvSubTitle.setText(strSubTitle);
        tvSubTitle.setVisibility(TextUtils.isEmpty(strSubTitle) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied in onCreate, before the dialog exists.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup matches the bottom list variant: no keyboard, bottom gravity, and an
        // outside tap cancels through onCancel.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.mobileui_dialog_select_grid_bottom, container, false);
        initViews(view);
        setDialogHeight();

        tvTitle.setText(tvTitleStr);
        // Unlike the list variant, a null or empty title hides the title view; otherwise it stays
        // visible.
        if (TextUtils.isEmpty(tvTitleStr)) {
            tvTitle.setVisibility(View.GONE);
        }
        setSubTitle();
        // The grid position maps straight to an itemList index, since the adapter is backed by
        // that list.
        gvContent.setAdapter(mAdapter);
        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                processData(position);
            }
        });
        return view;
    }

    /**
     * Order: clear the data, notify the listener, dismiss.
     */
    void cancelClick() {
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
