/*
 * A list row with an optional left icon and label, a switch on the right, and an optional bottom
 * text line, built inside containers inherited from BaseListItemView. loadAttributes reads the
 * SwitchListView XML attributes into a SwitchListAttrEntity. The three create methods inflate the
 * left, right and bottom layouts into the inherited containers and keep references to their
 * widgets. settingViews then pushes the stored attributes through the public setters, each of
 * which does nothing while its widget reference is null. Showing or hiding the bottom text also
 * moves the bottom padding of partner between 15 and 11 dip, so the row keeps its spacing.
 */
package com.eldalin.mobile.commonlib.view.lists;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.utils.DensityUtil;
import com.eldalin.mobile.mobileui.R;

/**
 * 含Switch控件的Item（包含底部额外的内容）
 */
public class SwitchListView extends BaseListItemView {
    /** 控件属性实体 */
    public static class SwitchListAttrEntity {
        public int leftDrawable;                //左边的图标
        public String leftText;                 //左边的文字
        public int leftTextColor;               //左边文字颜色
        /**
         * Holds the value after DensityUtil.px2dip, because setLeftTextSize applies it with
         * COMPLEX_UNIT_DIP; 0 means the size is left as the layout sets it.
         */
        public float leftTextSize;              //左边文字大小
        /**
         * Raw value of the style attribute; Typeface.NORMAL is 0, so a normal style is skipped in
         * settingViews and the layout's own typeface stays.
         */
        public int leftTextStyle;               //左边文字样式

        public boolean isCheck;                // switch状态

        public String bottomText;               //底部的文字
        public int bottomTextColor;             //底部文字颜色
        public float bottomTextSize;            //底部文字大小
        public int bottomTextStyle;             //底部文字样式
    }

    /**
     * Filled by loadAttributes and read only by settingViews, which does nothing while it is null.
     */
    private SwitchListAttrEntity attrEntity;

    /**
     * Set by createLayoutViewData and returned by getLayoutViews; null until then.
     */
    private LayoutViews layoutViews;
    private ImageView ivLeftImg;         //左边图片
    private TextView tvLeftText;         //左边文字
    private Switch switchButton;         //switch按钮
    private TextView tvBottomText;       //底部文字

    public SwitchListView(@NonNull Context context) {
        super(context);
    }

    public SwitchListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadAttributes(Context context, AttributeSet attrs) {
        super.loadAttributes(context, attrs);
        // Fallback sizes for attributes the XML leaves out; they go through the same px2dip
        // conversion as values that are set.
        float defTextSize16 = context.getResources().getDimension(R.dimen.kry_title_default_textsize_small);
        float defTextSize12 = context.getResources().getDimension(R.dimen.kry_secondary_text_normal);

        // Defaults are color resource ids, not color values; the setters resolve them with
        // getResources().getColor.
        int defLeftTextColor = R.color.kry_text_body;
        int defTextColor = R.color.kry_text_input;

        attrEntity = new SwitchListAttrEntity();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchListView);
        //Left TextSwitch
        attrEntity.leftDrawable = ta.getResourceId(R.styleable.SwitchListView_leftSwitchImageSrc, 0);
        attrEntity.leftText = ta.getString(R.styleable.SwitchListView_leftSwitchText);
        attrEntity.leftTextColor = ta.getResourceId(R.styleable.SwitchListView_leftSwitchTextColor, defLeftTextColor);
        attrEntity.leftTextSize = DensityUtil.px2dip(ta.getDimension(R.styleable.SwitchListView_leftSwitchTextSize, defTextSize16));
        attrEntity.leftTextStyle = ta.getInt(R.styleable.SwitchListView_leftSwitchTextStyle, Typeface.NORMAL);

        //SwitchButton
        attrEntity.isCheck = ta.getBoolean(R.styleable.SwitchListView_switchCheck, false);

        //Bottom TextSwitch
        attrEntity.bottomText = ta.getString(R.styleable.SwitchListView_bottomSwitchText);
        attrEntity.bottomTextColor = ta.getResourceId(R.styleable.SwitchListView_bottomSwitchTextColor, defTextColor);
        attrEntity.bottomTextSize = DensityUtil.px2dip(ta.getDimension(R.styleable.SwitchListView_bottomSwitchTextSize, defTextSize12));
        attrEntity.bottomTextStyle = ta.getInt(R.styleable.SwitchListView_bottomSwitchTextStyle, Typeface.NORMAL);

        // Returns the TypedArray for reuse; no value may be read from ta after this, so every
        // attribute is copied into attrEntity first.
        ta.recycle();
    }

    @Override
    protected void createRightView() {
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_list_top_right_switch, linearTopRight, true);
        switchButton = (Switch) linearTopRight.findViewById(R.id.switch_mobileui_list_right);
    }

    @Override
    protected void createLeftView() {
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_list_top_left, linearTopLeft, true);
        ivLeftImg = (ImageView) linearTopLeft.findViewById(R.id.iv_mobileui_list_left);
        tvLeftText = (TextView) linearTopLeft.findViewById(R.id.tv_mobileui_list_left);
    }

    @Override
    protected void createBottomView() {
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_list_bottom, linearBottom, true);
        tvBottomText = (TextView) linearBottom.findViewById(R.id.tv_mobileui_list_bottom);
    }

    @Override
    protected void settingViews() {
        // Starts with 11 dip top and bottom; setBottomText raises the bottom to 15 only when a
        // bottom text is shown.
        partner.setPadding(0, DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11));
        if (attrEntity != null) {
            //Left TextView
            if (!TextUtils.isEmpty(attrEntity.leftText)) {
                setLeftText(attrEntity.leftText);
            }
            if (attrEntity.leftTextColor != 0) {
                setLeftTextColor(attrEntity.leftTextColor);
            }
            if (attrEntity.leftTextSize != 0) {
                setLeftTextSize(attrEntity.leftTextSize);
            }
            if (attrEntity.leftTextStyle != 0) {
                setLeftTextStyle(getTextStyleFromAttr(attrEntity.leftTextStyle));
            }
            // 0 is the getResourceId default, so a row without leftSwitchImageSrc leaves the icon
            // view as the layout has it.
            if (attrEntity.leftDrawable != 0) {
                setLeftImg(attrEntity.leftDrawable);
            }

            //SwitchButton
            setSwitchCheck(attrEntity.isCheck);

            //bottom TextView
            if (!TextUtils.isEmpty(attrEntity.bottomText)) {
                setBottomText(attrEntity.bottomText);
            }
            if (attrEntity.bottomTextColor != 0) {
                setBottomTextColor(attrEntity.bottomTextColor);
            }
            if (attrEntity.bottomTextSize != 0) {
                setBottomTextSize(attrEntity.bottomTextSize);
            }
            if (attrEntity.bottomTextStyle != 0) {
                setBottomTextStyle(getTextStyleFromAttr(attrEntity.bottomTextStyle));
            }
        }

    }

    @Override
    protected void createLayoutViewData() {
        // Copies the current widget references; a widget replaced later is not seen through this
        // holder.
        layoutViews = new LayoutViews();
        layoutViews.bg = bg;
        layoutViews.ivLeftImg = ivLeftImg;
        layoutViews.tvLeftText = tvLeftText;
        layoutViews.switchButton = switchButton;
        layoutViews.tvBottomText = tvBottomText;
    }

    //---------
    //Left View
    public void setLeftImg(@DrawableRes int resID) {
        if (ivLeftImg != null) {
            ivLeftImg.setImageResource(resID);
            ivLeftImg.setVisibility(VISIBLE);
        }
    }

    /**
     * Null or empty text is ignored, so this cannot clear the label; setChildVisibility can hide
     * it instead.
     */
    public void setLeftText(String text) {
        if (tvLeftText != null && !TextUtils.isEmpty(text)) {
            tvLeftText.setText(text);
        }
    }

    public void setLeftText(@StringRes int resID) {
        if (tvLeftText != null && resID != 0) {
            tvLeftText.setText(resID);
        }
    }

    /**
     * The size is in dip and 0 is ignored; for example 16 gives 16 dip, which does not follow the
     * user's font scale as sp would.
     */
    public void setLeftTextSize(float size) {
        if (tvLeftText != null && size != 0) {
            tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setLeftTextColor(@ColorRes int resID) {
        if (tvLeftText != null) {
            tvLeftText.setTextColor(getResources().getColor(resID));
        }
    }

    public void setLeftTextStyle(int style) {
        if (tvLeftText != null) {
            tvLeftText.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    //Switch View
    public void setSwitchCheck(boolean check) {
        if (switchButton != null) {
            switchButton.setChecked(check);
        }
    }

    /**
     * Replaces any earlier listener; a listener set after settingViews is not called for the
     * initial switchCheck value.
     */
    public void setOnCheckedChangeListener(@NonNull CompoundButton.OnCheckedChangeListener listener) {
        if (switchButton != null) {
            switchButton.setOnCheckedChangeListener(listener);
        }
    }

    //Bottom View
    public void setBottomText(String text) {
        // Non-empty text shows linearBottom with 11/15 dip padding; null or empty hides it and
        // restores 11/11, so setBottomText("") turns the row back into a single line.
        if (tvBottomText != null) {
            if (!TextUtils.isEmpty(text)) {
                tvBottomText.setText(text);
                partner.setPadding(0, DensityUtil.dip2px(11), 0, DensityUtil.dip2px(15));
                linearBottom.setVisibility(VISIBLE);
            } else {
                partner.setPadding(0, DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11));
                linearBottom.setVisibility(GONE);
            }
        }
    }

    public void setBottomText(@StringRes int resID) {
        if (tvBottomText != null) {
            // resID 0 counts as no text and hides the bottom area just as an empty string does.
            if (resID != 0) {
                tvBottomText.setText(resID);
                partner.setPadding(0, DensityUtil.dip2px(11), 0, DensityUtil.dip2px(15));
                linearBottom.setVisibility(VISIBLE);
            } else {
                partner.setPadding(0, DensityUtil.dip2px(11), 0, DensityUtil.dip2px(11));
                linearBottom.setVisibility(GONE);
            }
        }
    }

    public void setBottomTextSize(float size) {
        if (tvBottomText != null && size != 0) {
            tvBottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setBottomTextColor(@ColorRes int resID) {
        if (tvBottomText != null) {
            tvBottomText.setTextColor(getResources().getColor(resID));
        }
    }

    public void setBottomTextStyle(int style) {
        if (tvBottomText != null) {
            tvBottomText.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    /**
     * 由于隐藏问题 partner 布局的top 和 bottom 值需要动态改变
     * view: 0 左边文字, 1 左边图片, 5 switch按钮, 7 底部文字, 8 底部分割线
     */
    public void setChildVisibility(int visibility, int view) {
        // View codes that match none of the cases fall through with no effect.
        switch (view) {
            case ListViewEnum.LEFT_TEXT:
                if (tvLeftText != null) {
                    tvLeftText.setVisibility(visibility);
                }
                break;

            case ListViewEnum.LEFT_IMG:
                if (ivLeftImg != null) {
                    ivLeftImg.setVisibility(visibility);
                }
                break;

            case ListViewEnum.RIGHT_SWITCH:
                if (switchButton != null) {
                    switchButton.setVisibility(visibility);
                }
                break;

            case ListViewEnum.BOTTOM_TEXT:
                if (tvBottomText != null) {
                    tvBottomText.setVisibility(visibility);
                    // Only the TextView changes, not linearBottom; the bottom padding becomes 15
                    // dip only for VISIBLE, so INVISIBLE and GONE both give 11.
                    partner.setPadding(0, DensityUtil.dip2px(11), 0, DensityUtil.dip2px(visibility == VISIBLE ? 15 : 11));
                }
                break;

            case ListViewEnum.BOTTOM_LINE:
                if (bottomLine != null) {
                    bottomLine.setVisibility(visibility);
                }
                break;
        }
    }

    /**
     * view: 0 左边文字, 7 底部文字
     */
    public CharSequence getText(int view) {
        // Starts as an empty string, so an unknown view code or a missing TextView returns ""
        // rather than null.
        CharSequence text = "";
        switch (view) {
            case ListViewEnum.LEFT_TEXT:
                if (tvLeftText != null) {
                    text = tvLeftText.getText();
                }
                break;

            case ListViewEnum.BOTTOM_TEXT:
                if (tvBottomText != null) {
                    text = tvBottomText.getText();
                }
                break;
        }
        return text;
    }

    /**
     * Non-static inner class that gives subclasses the widget references through getLayoutViews;
     * it has no setters.
     */
    public class LayoutViews {
        private LinearLayout bg;
        private ImageView ivLeftImg;         //左边图片
        private TextView tvLeftText;         //左边文字
        private Switch switchButton;         //switch按钮
        private TextView tvBottomText;       //底部文字

        public LinearLayout getBgLayout() {
            return bg;
        }


        public ImageView getIvLeftImg() {
            return ivLeftImg;
        }

        public TextView getTvLeftText() {
            return tvLeftText;
        }

        /**
         * Switch is a TextView subclass, so the switch is returned under the wider type and
         * callers cast to Switch for switch methods.
         */
        public TextView getRightSwitch() {
            return switchButton;
        }

        public TextView getBottomText() {
            return tvBottomText;
        }
    }

    protected LayoutViews getLayoutViews() {
        return layoutViews;
    }


}
