/*
 * Builds the skeleton of a FrameLayout title bar. initViewLayout inflates a shared layout with
 * left, center and right slots and looks them up. It then runs hooks in a fixed order, so a
 * subclass fills each slot, finds the bottom views, gathers references and applies its settings
 * last. The constructors only call the FrameLayout constructors, so a subclass must call
 * initViewLayout itself before any slot field is used.
 */
package com.eldalin.mobile.commonlib.view.titlebar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.eldalin.mobile.mobileui.R;

public abstract class BaseTitleBar extends FrameLayout {

    public RelativeLayout contentLayout;  //内容视图根布局
    protected LinearLayout llCenterLayout;
    protected LinearLayout llLeftLayout;
    protected RelativeLayout llRightLayout;
    protected ProgressBar progressBar;
    protected View bottomLine;
    protected Context context;

    /**
     * None of the constructors inflates anything, so every field stays null until initViewLayout
     * runs.
     */
    public BaseTitleBar(@NonNull Context context) {
        super(context);
    }

    public BaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void initViewLayout(Context context) {
        this.context = context;
        // Attaching to this view (true) makes the inflated layout a child of this FrameLayout,
        // which is what lets the findViewById calls below find its ids.
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_base_titlebar, this, true);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_titlebar_parent);
        llCenterLayout = (LinearLayout) findViewById(R.id.titlebar_ll_center);
        llLeftLayout = (LinearLayout) findViewById(R.id.titlebar_ll_left);
        llRightLayout = (RelativeLayout) findViewById(R.id.titlebar_ll_right);

        // The slot hooks run before createLayoutViewData so it sees every view they assign, and
        // settingViews runs last, once all views exist.
        createLeftView();
        createRightView();
        createCenterView();
        createBottomView();
        createLayoutViewData();
        settingViews();
    }

    /**
     * TitleBar底部下的视图
     */
    protected void createBottomView() {
        progressBar = (ProgressBar) findViewById(R.id.titlebar_progress_bar);
        bottomLine = findViewById(R.id.titlebar_v_bottom_line);
    }

    protected abstract void createLeftView();

    protected abstract void createRightView();

    protected abstract void createCenterView();

    protected abstract void createLayoutViewData();

    protected abstract void settingViews();
}
