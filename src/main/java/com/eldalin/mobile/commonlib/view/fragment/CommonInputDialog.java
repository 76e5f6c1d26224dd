/*
 * Shows a text-input dialog with a title, an optional description and two buttons, built from
 * string resource ids that newInstance stores in the fragment arguments. onCreateView inflates the
 * layout, then getData reads the arguments, bindData applies them to the views and setListener
 * wires the buttons and a text watcher. The confirm button starts disabled and the watcher turns
 * it on, by default for any non-empty text or, when a ConfirmController is set, for whatever
 * isMatch accepts. Both buttons hide the keyboard, notify OnCustomInputDialogListener and dismiss
 * unless keepShowWhenClick is set.
 */
package com.eldalin.mobile.commonlib.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.interfaces.OnCustomInputDialogListener;
import com.eldalin.mobile.mobileui.R;

public  class CommonInputDialog extends CustomDialogFragment {

    /**
     * Filled by getData, which uses -1 for a missing key, while bindData applies each id only when
     * greater than zero, so a missing or zero id keeps the layout's own text.
     */
    private int titleResId ;
    private int contentHintResId;
    private int leftButtonStrResId;
    private int rightButtonStrResId;
    private String  contentDsc;
    private OnCustomInputDialogListener onCustomInputDialogListener;
    /**
     * Applied to the EditText only when positive, so -1 or 0 keeps the layout's input type.
     */
    private int inputType ;
    private EditText etInputContent;
    private TextView tvLeftButton;
    private TextView tvRightButton;
    private TextView tvTitle;
    private TextView tvContentDsc;

    /**
     * Read at click time, so it can be changed while the dialog is open; when true the dialog
     * stays up after either button.
     */
    private boolean keepShowWhenClick;

    // 过滤
    InputFilter[] inputFilters;

    public void setKeepShowWhenClick(boolean keepShowWhenClick) {
        this.keepShowWhenClick = keepShowWhenClick;
    }


    public void setInputFilters(InputFilter[] inputFilters) {
        this.inputFilters = inputFilters;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog theme in onCreate, before onCreateView builds the content.
        setStyle(STYLE_NORMAL, R.style.custom_alert_dialog);
    }

    /**
     * Values go into the arguments bundle rather than fields, so getData can read them back when
     * the view is created.
     */
    public  static CommonInputDialog newInstance(@StringRes int titleResId, @StringRes int contentHintResId, @StringRes int leftButtonStrResId, @StringRes int rightButtonStrResId, int inputType){
            CommonInputDialog customInputDialog  = new CommonInputDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("titleResId",titleResId);
            bundle.putInt("contentHintResId",contentHintResId);
            bundle.putInt("leftButtonStrResId",leftButtonStrResId);
            bundle.putInt("rightButtonStrResId",rightButtonStrResId);
            bundle.putInt("inputType",inputType);
            customInputDialog.setArguments(bundle);
            return customInputDialog;
    }
    private ConfirmController confirmController;
    /**
     * When set, isMatch fully replaces the non-empty check, so it alone decides whether the
     * confirm button is enabled after each edit.
     */
    public interface ConfirmController{
        boolean isMatch(String content);
    }
    public void setConfirmController(ConfirmController confirmController) {
        this.confirmController = confirmController;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initView assigns the view fields that bindData and setListener use, and
        // getData must fill the ids before bindData reads them.
        View  rootView = inflater.inflate(R.layout.mobileui_common_input_dialog, null ,false);
        initView(rootView);
        getData();
        bindData();
        setListener();
        return  rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Dialog width is 85% of the screen width, e.g. 1080 px gives 918 px, with height
            // fitting the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT );
        }

        // Focus and the soft keyboard are requested 100 ms after start, once the dialog window is
        // showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etInputContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInputContent, InputMethodManager.SHOW_FORCED);
            }
        },100);
    }



    /**
     * 隐藏软键盘
     * @param activity
     */
    public void hideSoftInput(Context activity){
        // Without a window token there is no window to hide the keyboard from, so the call is
        // skipped.
        if(etInputContent.getWindowToken()!=null){
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    etInputContent.getWindowToken(),
                    0);
        }
    }

    public void setContentDsc(String dsc){
        this.contentDsc = dsc;
    }

    private void setListener() {
        tvLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keyboard is hidden before the callback and dismissal, while the EditText is
                // still attached.
                hideSoftInput(getActivity());
                if(onCustomInputDialogListener!=null){
                    onCustomInputDialogListener.cancel();
                }
                if(!keepShowWhenClick) {
                    dismissAllowingStateLoss();
                }
            }
        });



        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(getActivity());
                if(onCustomInputDialogListener!=null){
                    // The raw text is passed as typed, with no trimming.
                    onCustomInputDialogListener.Confirm(etInputContent.getText().toString());
                }
                if(!keepShowWhenClick) {
                    dismissAllowingStateLoss();
                }
            }
        });

        etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if(confirmController == null) {
                    // Without a controller, any text of length one or more enables confirm, e.g. a
                    // single space does.
                    if (TextUtils.isEmpty(content)||content.length()<=0) {
                        tvRightButton.setEnabled(false);
                    }else{
                        tvRightButton.setEnabled(true);
                    }
                }else{
                    tvRightButton.setEnabled(confirmController.isMatch(content));
                }
            }
        });
    }

    private void initView(View rootView) {
        tvTitle = (TextView) rootView.findViewById(R.id.title);
        etInputContent = (EditText) rootView.findViewById(R.id.id_ed_number);
        tvLeftButton = (TextView) rootView.findViewById(R.id.id_tv_cancel);
        tvRightButton = (TextView) rootView.findViewById(R.id.id_tv_confirm);
        tvContentDsc = (TextView) rootView.findViewById(R.id.tv_content_dsc);
    }

    private void bindData() {
        if(titleResId >0){
            tvTitle.setText(titleResId);
        }
        if(contentHintResId>0){
            etInputContent.setHint(contentHintResId);
        }
        if(leftButtonStrResId>0){
            tvLeftButton.setText(leftButtonStrResId);
        }
        if(rightButtonStrResId>0){
            tvRightButton.setText(rightButtonStrResId);
        }

        if(inputFilters!=null){
            etInputContent.setFilters(inputFilters);
        }

        // Confirm stays disabled until the first edit, even with a controller that would accept
        // empty text, because the watcher only runs when the text changes.
        tvRightButton.setEnabled(false);
        if(inputType>0){
            etInputContent.setInputType(inputType);
        }
        // The description view is made visible only for non-empty text, and setContentDsc must
        // precede view creation.
        if(!TextUtils.isEmpty(contentDsc)){
            tvContentDsc.setVisibility(View.VISIBLE);
            tvContentDsc.setText(contentDsc);
        }
    }

    public void getData() {
        Bundle bundle  = getArguments();
        if(bundle != null){
            titleResId = bundle.getInt("titleResId",-1);
            contentHintResId = bundle.getInt("contentHintResId",-1);
            leftButtonStrResId = bundle.getInt("leftButtonStrResId",-1);
            rightButtonStrResId = bundle.getInt("rightButtonStrResId",-1);
            inputType = bundle.getInt("inputType",-1);
        }
    }
    public void  setOnCustomInputDialogListener(OnCustomInputDialogListener customInputDialogListener){
            this.onCustomInputDialogListener = customInputDialogListener;
    }

}
