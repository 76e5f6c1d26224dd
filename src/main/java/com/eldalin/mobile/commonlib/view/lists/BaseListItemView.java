/*
 * Builds a list-row frame from a shared layout: a top row split into left and right slots, a
 * bottom area and a split line, with subclasses filling the slots. Each constructor runs
 * initViewLayout last. The constructors that take an AttributeSet first call loadAttributes, so
 * the bottom-line flag and the background resource are read before they are applied.
 * initViewLayout finds the containers, applies those two values, then calls the subclass hooks in
 * a fixed order: left, right and bottom content, then createLayoutViewData, then settingViews.
 */
package com.eldalin.mobile.commonlib.view.lists;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.eldalin.mobile.mobileui.R;

public abstract class BaseListItemView extends FrameLayout {
    protected View bottomLine;
    protected LinearLayout linearTop;
    protected FrameLayout linearTopLeft;
    protected FrameLayout linearTopRight;
    protected LinearLayout linearBottom;
    protected LinearLayout bg;
    protected Context context;
    protected boolean isShowBottomLine = true;
    protected LinearLayout partner;
    /**
     * Background resource id, not a color value; it stays 0 when only a Context is given, because
     * loadAttributes is skipped on that path.
     */
    protected int bgColor;

    public BaseListItemView(@NonNull Context context) {
        super(context);
        initViewLayout(context);
    }

    public BaseListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initViewLayout(context);
    }

    public BaseListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initViewLayout(context);
    }

    /**
     * Runs inside the super constructor chain before any view exists. An override may only store
     * values, and any field it sets must have no field initializer, because Java runs initializers
     * after the super constructor returns and would overwrite the value.
     */
    protected void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BaseListItemView);
        isShowBottomLine = typedArray.getBoolean(
                R.styleable.BaseListItemView_isShowListBottomLine, true);
        bgColor = typedArray.getResourceId(R.styleable.BaseListItemView_bgListColor, R.color.kry_title_bg_white);
        typedArray.recycle();
    }

    protected void initViewLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_list_base, this, true);
        bg = (LinearLayout) findViewById(R.id.ll_mobileui_list_bg);
        partner = (LinearLayout) findViewById(R.id.ll_mobileui_list_partner);
        linearTop = (LinearLayout) findViewById(R.id.ll_mobileui_list_top);
        linearTopLeft = (FrameLayout) findViewById(R.id.ll_mobileui_list_left);
        linearTopRight = (FrameLayout) findViewById(R.id.ll_mobileui_list_right);
        linearBottom = (LinearLayout) findViewById(R.id.ll_mobileui_list_bottom);
        bottomLine = findViewById(R.id.view_mobileui_list_split);
        setShowBottomLine(isShowBottomLine);
        setBgResource(bgColor);
        createLeftView();
        createRightView();
        createBottomView();
        // Runs after the three create hooks so the captured view references are set; settingViews
        // comes last because it applies stored attributes to those views.
        createLayoutViewData();
        settingViews();
    }

    public void setShowBottomLine(boolean isShowBottomLine) {
        bottomLine.setVisibility(isShowBottomLine ? VISIBLE : GONE);
    }

    public void setBgResource(@DrawableRes int resId) {
        bg.setBackgroundResource(resId);
    }


    /**
     * Maps the attribute value 1 to BOLD and 2 to ITALIC; 0 and any other value, such as 3, give
     * NORMAL, so bold-italic cannot be chosen this way.
     */
    protected int getTextStyleFromAttr(int attrsTextStyle) {
        int style;
        switch (attrsTextStyle) {
            //bold
            case 1:
                style = Typeface.BOLD;
                break;
            //italic
            case 2:
                style = Typeface.ITALIC;
                break;
            case 0:
            default:
                style = Typeface.NORMAL;
        }
        return style;
    }

    protected abstract void createRightView();

    protected abstract void createLeftView();

    protected abstract void createBottomView();

    protected abstract void settingViews();

    protected abstract void createLayoutViewData();
}
