/*
 * Bottom-anchored variant of the selection dialog that shows the items in a ListView under a title
 * and an optional subtitle. The static create methods build the fragment and pass the arguments
 * through fillParams. onCreateView then positions the window, wires the cancel and confirm buttons
 * and routes each row tap to processData. Confirm goes through the base onConfirmClick, cancel
 * through cancelClick, and a tap outside through the base onCancel.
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
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

import java.util.List;

/**
 * 显示在底部的选择框
 *
 * @param <T>
 */
public class DialogSelectBottom<T> extends DialogSelectBase<T> {

    public static final String TAG = "DialogSelectBottom";
    ListView lvContent;


    TextView tvTitle;
    TextView tvSubTitle;
    Button btnCancel;
    Button btnConfirm;
    String strSubTitle;


    /**
     * Looks up the views in the inflated layout; it must run before onCreateView uses fields such
     * as tvTitle.
     */
    private void initViews(View view) {
        lvContent = (ListView) view.findViewById(R.id.list_view);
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
     * Bare constructor used by the public factories, which add the fillParams call and its
     * listener check.
     */
    static <T> DialogSelectBottom create() {
        return new DialogSelectBottom();
    }

    public static <T> DialogSelectBottom create(String strTitle,
                                                Convert<T> converter,
                                                List<T> listData,
                                                IChoose clickListener) {
        DialogSelectBottom fragment = create();
        fragment.fillParams(strTitle, converter, listData, clickListener);

        return fragment;
    }

    /**
     * The subtitle is set after fillParams; a null or empty value later hides the subtitle view.
     */
    public static <T> DialogSelectBottom create(String strTitle, String strSubTitle,
                                                Convert<T> converter,
                                                List<T> listData,
                                                IChoose clickListener) {
        DialogSelectBottom fragment = create(strTitle, converter, listData, clickListener);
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
        // setStyle takes effect only when called before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.dialog_fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, so its window is adjusted here: the
        // keyboard is hidden, the dialog is pinned to the bottom, and outside taps cancel it,
        // which ends in the base onCancel.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.mobileui_dialog_select_bottom, container, false);
        initViews(view);
        // Needs getDialog() and getActivity(), both available at this point; it sets the height to
        // half the screen.
        setDialogHeight();

        tvTitle.setText(tvTitleStr);
        setSubTitle();
        // mAdapter was built in onAttach, which runs before onCreateView, so it is ready here.
        lvContent.setAdapter(mAdapter);
        lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                processData(position);
            }
        });
        return view;
    }

    /**
     * Clears the data, tells the listener, then dismisses. dismiss does not go through onCancel,
     * so the listener hears cancel only once.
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
