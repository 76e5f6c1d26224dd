/*
 * Builds an Android title bar with left, center and right slots on top of BaseTitleBar, inflating
 * one layout into each container it inherits and routing taps to three optional callbacks.
 * loadAttributes reads XML attributes into a TitleBarAttrEntity, and settingViews pushes that
 * entity's non-default values into the views through the public setters, so the same path serves
 * both inflation and runtime changes through changleViews. Several setters switch one side between
 * a text mode and an image mode, so the last setter called decides what shows. Integer slot codes
 * pick a child for the visibility, clickability and enabled switches, and LayoutViews hands raw
 * view references to subclasses.
 */
package com.eldalin.mobile.commonlib.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.utils.AndroidUtil;
import com.eldalin.mobile.commonlib.utils.DensityUtil;
import com.eldalin.mobile.mobileui.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 正常主题
 */
public class ThemeTitleBar extends BaseTitleBar {

    /**
     * 原则上title上控件可点击，而其他位置为空则为不可点击状态
     * 任何对于title param和visible改变，只针对以上可点击的控件
     */
    //可点击到的位置属性
    @IntDef({LEFT_STANDARD_TEXT, LEFT_STANDARD_IMG, LEFT_ADDITIONAL_IMG, LEFT_LAYOUT,
            RIGHT_STANDARD_TEXT, RIGHT_ADDITIONAL_TEXT, RIGHT_STANDARD_IMG, RIGHT_ADDITIONAL_IMG, RIGHT_LAYOUT,
            CENTER_LAYOUT, CENTER_CHECKBOX, CENTER_TITLE_TEXT, BOTTOM_LINE, BOTTOM_PROGRESSBAR
    }) @Retention(RetentionPolicy.SOURCE) public @interface TitleBarView {}
    /**
     * Slot codes 0 to 13 select a child in setChildVisibility, setChildClickable and
     * setChildEnabled. The IntDef above is kept only at source level, so any int still compiles
     * and runs, and a value outside these codes hits the default branch and does nothing. The
     * LAYOUT codes act on a whole container, which hides or disables every child in it at once.
     */
    public static  final int LEFT_STANDARD_TEXT = 0;
    public static  final int LEFT_STANDARD_IMG = 1;
    public static  final int LEFT_ADDITIONAL_IMG = 2;
    public static  final int LEFT_LAYOUT = 3;
    public static  final int RIGHT_STANDARD_TEXT = 4;
    public static  final int RIGHT_ADDITIONAL_TEXT = 5;
    public static  final int RIGHT_STANDARD_IMG = 6;
    public static  final int RIGHT_ADDITIONAL_IMG = 7;
    public static  final int RIGHT_LAYOUT = 8;
    public static  final int CENTER_LAYOUT = 9;
    public static  final int CENTER_CHECKBOX = 10;
    public static  final int CENTER_TITLE_TEXT = 11;
    public static  final int BOTTOM_LINE = 12;
    public static  final int BOTTOM_PROGRESSBAR = 13;

    //应用属性状态
    public @IntDef({LEFT_STANDARD_TEXT, RIGHT_STANDARD_TEXT, RIGHT_ADDITIONAL_TEXT, CENTER_TITLE_TEXT
    }) @Retention(RetentionPolicy.SOURCE) @interface TitleBarStatusButton {};
    //文字属性状态
    public @IntDef({LEFT_STANDARD_TEXT, RIGHT_STANDARD_TEXT, RIGHT_ADDITIONAL_TEXT, CENTER_TITLE_TEXT
    }) @Retention(RetentionPolicy.SOURCE) @interface TitleBarTextView {};
    //可显示属性
    @IntDef({View.VISIBLE, View.GONE, View.INVISIBLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Visibility {};

    /** 当前布局的所有View对象 */
    private LayoutViews layoutViews;
    /**
     * This is a color resource id, not a color value. It is the fallback for all four text colors
     * in loadAttributes when the XML leaves them unset.
     */
    private  int defTextColor = R.color.kry_title_default_textcolor;
    //属性对象
    private TitleBarAttrEntity attrEntity = new TitleBarAttrEntity();

    /**
     * 左边控件栏的控件
     */
    private TextView tvLeftStandardText; //左边标准的TV
    private ImageView ivLeftStandardImg; //左边标准的IV
    private ImageView ivLeftAdditionalImg; //左边额外的IV

    /**
     * 右边控件栏的控件
     */
    private ImageView ivRightStandardImg; //右边标准的IV
    private ImageView ivRightAdditionalImg; //右边额外的IV
    private Button tvRightStandardText; //右边标准的TV
    private Button tvRightAdditionalText; //右边额外的TV
    /**
     * The right text row and right image row are shown one at a time. setRightStandardText shows
     * the text row and hides the image row, and setRightStandardImg does the reverse, so the later
     * call wins.
     */
    private LinearLayout llRightTextLayout; // 右边文字布局
    private LinearLayout llRightImageLayout; // 右边图片布局

    /**
     * 中间控件栏的控件
     */
    private TextView centerTextView; //title 文字
    /**
     * The check box is made non-clickable in createCenterView and is only flipped by taps on the
     * title text. Its checked state is what the center callback receives.
     */
    private CheckBox centerCheckBox; //title 向下箭头

    //事件点击
    private LeftClickCallBack leftCallBack;
    /**
     * Each callback may be null. Every click listener checks for null before calling, so taps on
     * that side do nothing until the matching setter installs a callback.
     */
    private RightClickCallBack rightCallBack;
    private CenterClickCallBack centerCallBack;

    /**
     * This constructor skips loadAttributes, so attrEntity keeps the field defaults: ids 0, null
     * texts and false flags, including isShowBottomLine.
     */
    public ThemeTitleBar(Context context) {
        super(context);
        initViewLayout(context);
    }

    public ThemeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // loadAttributes runs before initViewLayout, so the entity is already filled when that
        // call runs. Field initializers such as attrEntity and defTextColor only run after super
        // returns, so this method must not be reached from the superclass constructor.
        loadAttributes(context, attrs);
        initViewLayout(context);
    }

    public ThemeTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initViewLayout(context);
    }

    /**
     * Sizes are read in pixels by getDimension and passed through DensityUtil.px2dip. The setters
     * later apply them with COMPLEX_UNIT_DIP. Unset sizes fall back to the small dimension for the
     * left and right texts and the normal dimension for the title. Colors use getResourceId, which
     * returns the default when the attribute is missing or is not a resource reference. A literal
     * color such as a hex value therefore ends up as defTextColor rather than that color.
     */
    protected void loadAttributes(Context context, AttributeSet attrs) {
        float textSize16=context.getResources().getDimension(R.dimen.kry_title_default_textsize_small);
        float textSize18=context.getResources().getDimension(R.dimen.kry_title_default_textsize_normal);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BaseTitleBar);
        attrEntity.leftStandardDrawable = typedArray.getResourceId(R.styleable.BaseTitleBar_leftStandardSrc, 0);
        attrEntity.leftAdditionalDrawable = typedArray.getResourceId(R.styleable.BaseTitleBar_leftAdditionalSrc, 0);
        attrEntity.leftStandardText = typedArray.getString(R.styleable.BaseTitleBar_leftStandardText);
        attrEntity.leftStandardTextColor = typedArray.getResourceId(R.styleable.BaseTitleBar_leftStandardTextColor, defTextColor);
        attrEntity.leftStandardTextSize=DensityUtil.px2dip(typedArray.getDimension(R.styleable.BaseTitleBar_leftStandardTextSize, textSize16));

        attrEntity.rightAdditionalDrawable = typedArray.getResourceId(R.styleable.BaseTitleBar_rightAdditionalSrc, 0);
        attrEntity.rightAdditionalText = typedArray.getString(R.styleable.BaseTitleBar_rightAdditionalText);
        attrEntity.rightAdditionalTextColor = typedArray.getResourceId(R.styleable.BaseTitleBar_rightAdditionalTextColor, defTextColor);
        attrEntity.rightAdditionalTextSize=DensityUtil.px2dip(typedArray.getDimension(R.styleable.BaseTitleBar_rightAdditionalTextSize, textSize16));

        attrEntity.rightStandardDrawable = typedArray.getResourceId(R.styleable.BaseTitleBar_rightStandardSrc, 0);
        attrEntity.rightStandardText = typedArray.getString(R.styleable.BaseTitleBar_rightStandardText);
        attrEntity.rightStandardTextColor = typedArray.getResourceId(R.styleable.BaseTitleBar_rightStandardTextColor, defTextColor);
        attrEntity.rightStandardTextSize= DensityUtil.px2dip(typedArray.getDimension(R.styleable.BaseTitleBar_rightStandardTextSize, textSize16));

        attrEntity.centerText = typedArray.getString(R.styleable.BaseTitleBar_centerTitleText);
        attrEntity.centerTextColor = typedArray.getResourceId(R.styleable.BaseTitleBar_centerTitleTextColor, defTextColor);
        attrEntity.centerTextSize = DensityUtil.px2dip(typedArray.getDimension(R.styleable.BaseTitleBar_centerTitleTextSize, textSize18));

        // The switch flag and the check drawable default to false and 0, and settingViews treats
        // both as "leave as is".
        attrEntity.canCenterTextSwitch = typedArray.getBoolean(R.styleable.BaseTitleBar_canCenterTextSwitch, false);
        attrEntity.centerCheckDrawable = typedArray.getResourceId(R.styleable.BaseTitleBar_centerTitleCheckSrc,0);

        // bgColor falls back to a white color resource and is never 0 when read from XML.
        // isShowBottomLine defaults to true here, unlike a freshly built entity where it is false.
        attrEntity.bgColor = typedArray.getResourceId(R.styleable.BaseTitleBar_bgTitleColor, R.color.kry_title_bg_white);
        attrEntity.isTransStatusbar = typedArray.getBoolean(R.styleable.BaseTitleBar_isTransStatusbar, false);
        attrEntity.isShowBottomLine = typedArray.getBoolean(R.styleable.BaseTitleBar_isShowBottomLine, true);

        // A TypedArray is a shared resource and must be recycled once read. It cannot be used
        // after this line.
        typedArray.recycle();
    }

    /**
     * Copies the current view references into a new holder, so it only captures real views if
     * createLeftView, createRightView and createCenterView have already assigned them. Views
     * reassigned later are not reflected. The right text and image rows, the center container and
     * the bottom line are not copied into the holder.
     */
    @Override
    protected void createLayoutViewData() {
        layoutViews = new LayoutViews();
        layoutViews.centerTextView=centerTextView;
        layoutViews.centerCheckBox=centerCheckBox;

        layoutViews.contentLayout=contentLayout;
        layoutViews.llLeftLayout=llLeftLayout;
        layoutViews.llRightLayout=llRightLayout;

        layoutViews.ivLeftStandardImg=ivLeftStandardImg;
        layoutViews.ivLeftAdditionalImg=ivLeftAdditionalImg;
        layoutViews.tvLeftStandardText=tvLeftStandardText;

        layoutViews.tvRightStandardText=tvRightStandardText;
        layoutViews.tvRightAdditionalText=tvRightAdditionalText;
        layoutViews.ivRightStandardImg=ivRightStandardImg;
        layoutViews.ivRightAdditionalImg=ivRightAdditionalImg;
        layoutViews.progressBar=progressBar;
    }

    @Override
    protected void createLeftView() {
        // Inflating with attachToRoot true adds the layout's views directly into llLeftLayout.
        // That is why the lookups below search llLeftLayout itself.
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_left_titlebar, llLeftLayout, true);
        ivLeftStandardImg = (ImageView) llLeftLayout.findViewById(R.id.titlebar_iv_left_standard);
        ivLeftAdditionalImg = (ImageView) llLeftLayout.findViewById(R.id.titlebar_iv_left_additional);
        tvLeftStandardText = (TextView) llLeftLayout.findViewById(R.id.titlebar_tv_left);

        // The standard image and the left text both report position 0 and the additional image
        // reports 1. A callback tells the two position-0 sources apart only through the view
        // argument.
        ivLeftStandardImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftCallBack != null) leftCallBack.onLeftClick(0, v);
            }
        });

        ivLeftAdditionalImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftCallBack != null) leftCallBack.onLeftClick(1, v);
            }
        });

        tvLeftStandardText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftCallBack != null) leftCallBack.onLeftClick(0, v);
            }
        });
    }

    @Override
    protected void createRightView() {
        // Inflated into llRightLayout the same way as the left side. The text and image rows are
        // kept so the setters can switch between them.
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_right_titlebar, llRightLayout, true);

        llRightTextLayout = (LinearLayout) llRightLayout.findViewById(R.id.titlebar_ll_right_text);
        tvRightStandardText = (Button) llRightLayout.findViewById(R.id.titlebar_tv_right_standard);
        tvRightAdditionalText = (Button) llRightLayout.findViewById(R.id.titlebar_tv_right_additional);

        llRightImageLayout = (LinearLayout) llRightLayout.findViewById(R.id.titlebar_ll_right_image);
        ivRightStandardImg = (ImageView) llRightLayout.findViewById(R.id.titlebar_iv_right_standard);
        ivRightAdditionalImg = (ImageView) llRightLayout.findViewById(R.id.titlebar_iv_right_additional);

        //右边控件事件
        tvRightStandardText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightCallBack != null) rightCallBack.onRightClick(0, v);
            }
        });

        tvRightAdditionalText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightCallBack != null) rightCallBack.onRightClick(1, v);
            }
        });

        ivRightStandardImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightCallBack != null) rightCallBack.onRightClick(0, v);
            }
        });

        ivRightAdditionalImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightCallBack != null) rightCallBack.onRightClick(1, v);
            }
        });
    }

    @Override
    protected void createCenterView() {
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_center_text_titlebar, llCenterLayout, true);
        centerTextView = (TextView) llCenterLayout.findViewById(R.id.titlebar_tv_title);
        centerCheckBox = (CheckBox) llCenterLayout.findViewById(R.id.titlebar_cb_indicator_title);
        // Setting clickable false keeps the box from toggling on its own taps, so the title text
        // listener below is the only thing that changes it. setChildClickable(true,
        // CENTER_CHECKBOX) would let it toggle by itself without any callback.
        centerCheckBox.setClickable(false);
        centerTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a center callback a tap does not flip the arrow at all. The flip happens
                // before the call, so the callback gets the new state. For example, an unchecked
                // box becomes checked and onCenterClick receives true.
                if (centerCallBack != null) {
                    centerCheckBox.setChecked(!centerCheckBox.isChecked());
                    centerCallBack.onCenterClick(view, centerCheckBox.isChecked());
                }
            }
        });
    }

    /**
     * 设置中间控件文字
     *
     * @param textId
     */
    public void setTitle(@StringRes int textId) {
        // A 0 id is ignored, so neither overload can clear the title. An empty String is ignored
        // the same way.
        if (textId != 0) {
            centerTextView.setText(textId);
        }
    }

    /**
     * 中间标题栏文字内容
     *
     * @param text
     */
    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            centerTextView.setText(text);
        }
    }

    /**
     * 中间标题字体大小
     * @param size
     */
    public void setTitleSize(float size){
        // The size is taken as dip, matching what loadAttributes stores. For example, 18 means
        // 18dip on any screen density.
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
    }

    /**
     * 设置标题栏文字颜色
     * @param colorRes
     */
    public void setTitleColor(@ColorRes int colorRes){
        // There is no 0 guard here. Resources.getColor throws NotFoundException for an id that
        // does not exist, and settingViews only calls this with a nonzero id.
        centerTextView.setTextColor(getResources().getColor(colorRes));
    }


    /**
     * 设置标题栏文字前面选中  Checkbox背景，可调整或自定义上下制图
     * @param drawableId
     */
    public void setTitleCheckBackground(int drawableId){
        // Applied as the box's background, not as its button drawable. A 0 id leaves the current
        // background in place.
        if (drawableId != 0) {
            centerCheckBox.setBackgroundResource(drawableId);
        }
    }



    public void setBgResource(@DrawableRes int resid) {
        // The resource goes to contentLayout, so a color resource id from bgColor works as well as
        // a drawable. A 0 id removes the background.
        contentLayout.setBackgroundResource(resid);
    }

    /**
     * 右边有确定类文字
     *
     * @param text
     */
    public void setRightStandardText(String text) {
        // Besides setting the text, this puts the right side into text mode: the text row is shown
        // and the image row is hidden. Null or empty text changes nothing.
        if (!TextUtils.isEmpty(text)) {
            tvRightStandardText.setText(text);
            llRightTextLayout.setVisibility(VISIBLE);
            llRightImageLayout.setVisibility(GONE);
        }
    }

    public void setRightStandardText(@StringRes int textID){
        if(textID!=0){
            // Unlike the String overload, this only changes the text and leaves the text and image
            // rows as they are.
            tvRightStandardText.setText(textID);
        }
    }

    /**
     * 右边有确定类文字大小
     *
     * @param size
     */
    public void setRightStandardTextSize(float size) {
        if (size != 0) {
            // The size is in dip, as in setTitleSize. A size of 0 is ignored.
            tvRightStandardText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }


    /**
     * 右边有确定类文字Color
     */
    public void setRightStandardTextColor(@ColorRes int resColorId) {
        if (resColorId != 0) {
            tvRightStandardText.setTextColor(getResources().getColor(resColorId));
        }
    }

    /**
     * 右边有添加类文字
     *
     * @param text
     */
    public void setRightAdditionalText(String text) {
        // Only the button itself is made visible. If the right side is in image mode, its parent
        // text row stays hidden and so does this text.
        if (!TextUtils.isEmpty(text)) {
            tvRightAdditionalText.setText(text);
            tvRightAdditionalText.setVisibility(VISIBLE);
        }
    }

    public void setRightAdditionalText(@StringRes int textID){
        if(textID!=0){
            tvRightAdditionalText.setText(textID);
            tvRightAdditionalText.setVisibility(VISIBLE);
        }
    }

    /**
     * 右边有添加类文字大小
     *
     * @param size
     */
    public void setRightAdditionalTextSize(float size) {
        if (size != 0) {
            tvRightAdditionalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    /**
     * 右边有添加类文字颜色
     */
    public void setRightAdditionalTextColor(@ColorRes int resColorId) {
        // There is no 0 guard here, unlike setRightStandardTextColor. settingViews checks for 0
        // before calling it.
        tvRightAdditionalText.setTextColor(getResources().getColor(resColorId));
    }


    //----------------------  左右IV设置 ---------------//

    public void setLeftStandardImg(@DrawableRes int drawableId) {
        // The left text is hidden, but the additional image keeps its current visibility.
        // setLeftStandardText does the reverse and hides both images, so the last of the two calls
        // decides what shows.
        ivLeftStandardImg.setImageResource(drawableId);
        tvLeftStandardText.setVisibility(GONE);
        ivLeftStandardImg.setVisibility(VISIBLE);
    }

    public void setLeftAdditionalImg(@DrawableRes int drawableId) {
        ivLeftAdditionalImg.setImageResource(drawableId);
        // The left text is hidden here too, while the standard image is left as it was.
        tvLeftStandardText.setVisibility(GONE);
        ivLeftAdditionalImg.setVisibility(VISIBLE);
    }

    public void setRightStandardImg(@DrawableRes int resId) {
        // Switches the right side to image mode by hiding the whole text row, which takes both
        // right buttons with it. No 0 check is made on resId.
        ivRightStandardImg.setImageResource(resId);
        llRightTextLayout.setVisibility(GONE);
        llRightImageLayout.setVisibility(VISIBLE);
    }

    public void setRightAdditionalImg(@DrawableRes int resId) {
        // Only this image is shown. Whether it appears still depends on the image row, which is
        // visible only in image mode.
        if (resId != 0) {
            ivRightAdditionalImg.setImageResource(resId);
            ivRightAdditionalImg.setVisibility(VISIBLE);
        }
    }

    /**********************************   左边文字内容位置，都带SET 方法  ******************************/

    public void setLeftStandardText(String text) {
        // A null or empty text is ignored, so this cannot be used to hide the left text.
        // setChildVisibility does that.
        if(text!=null && !text.isEmpty()) {
            tvLeftStandardText.setText(text);
            tvLeftStandardText.setVisibility(VISIBLE);
            ivLeftStandardImg.setVisibility(GONE);
            ivLeftAdditionalImg.setVisibility(GONE);
        }
    }


    public void setLeftStandardText(@StringRes int textID) {
        if(textID!=0) {
            // Changes only the text, without the image-hiding switch the String overload performs.
            tvLeftStandardText.setText(textID);
        }
    }

    public void setLeftStandardTextSize(float size){
        if(size!=0) {
            tvLeftStandardText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setLeftStandardTextColor(@ColorRes int colorResID){
        // No 0 guard. settingViews only passes a nonzero id, while a direct call with an invalid
        // id fails in getColor.
        tvLeftStandardText.setTextColor(getResources().getColor(colorResID));
    }



    /**********************************   其他通用方法设置    ***********************************/

    /*** 设置 进度progress ：progress < 0时不处理*/
    public void setProgress(int progress){
        // Negative values are ignored. The first call with a value of 0 or more makes the bar
        // visible, and nothing here ever hides it again. Hiding goes through setChildVisibility
        // with BOTTOM_PROGRESSBAR.
        if(progress>=0) {
            if (progressBar.getVisibility() != VISIBLE) {
                progressBar.setVisibility(VISIBLE);
            }
            progressBar.setProgress(progress);
        }
    }

    /**
     * 设置位置信息的隐藏，显示，消失
     * @param visibility 显示还是隐藏，还是GONE
     * @param view 控制的位置
     */
    public void setChildVisibility(@ThemeTitleBar.Visibility final int visibility, @TitleBarView final int view) {
        // Each code maps to one view. Showing a child does not show its parent, so a right button
        // stays hidden while its row is GONE.
        switch (view) {
            case LEFT_STANDARD_TEXT:
                tvLeftStandardText.setVisibility(visibility);
                break;
            case LEFT_STANDARD_IMG:
                ivLeftStandardImg.setVisibility(visibility);
                break;
            case LEFT_ADDITIONAL_IMG:
                ivLeftAdditionalImg.setVisibility(visibility);
                break;
            case LEFT_LAYOUT:
                llLeftLayout.setVisibility(visibility);
                break;
            case RIGHT_STANDARD_TEXT:
                tvRightStandardText.setVisibility(visibility);
                break;
            case RIGHT_ADDITIONAL_TEXT:
                tvRightAdditionalText.setVisibility(visibility);
                break;
            case RIGHT_STANDARD_IMG:
                ivRightStandardImg.setVisibility(visibility);
                break;
            case RIGHT_ADDITIONAL_IMG:
                ivRightAdditionalImg.setVisibility(visibility);
                break;
            case RIGHT_LAYOUT:
                llRightLayout.setVisibility(visibility);
                break;
            case CENTER_LAYOUT:
                llCenterLayout.setVisibility(visibility);
                break;
            case CENTER_CHECKBOX:
                centerCheckBox.setVisibility(visibility);
                break;
            case CENTER_TITLE_TEXT:
                centerTextView.setVisibility(visibility);
                break;
            case BOTTOM_LINE:
                bottomLine.setVisibility(visibility);
                break;
            case BOTTOM_PROGRESSBAR:
                progressBar.setVisibility(visibility);
                break;
            default:
                break;
        }
    }

    /**
     * 设置某个控件的可点击性
     *
     * @param clickable
     */
    public void setChildClickable(final boolean clickable, @TitleBarView final int view) {
        // Android delivers a tap to a click listener only while the view is clickable, so turning
        // a control off here silences its callback. CENTER_CHECKBOX is the exception: it starts
        // non-clickable, and making it clickable lets it toggle on its own taps.
        switch (view) {
            case LEFT_STANDARD_TEXT:
                tvLeftStandardText.setClickable(clickable);
                break;
            case LEFT_STANDARD_IMG:
                ivLeftStandardImg.setClickable(clickable);
                break;
            case LEFT_ADDITIONAL_IMG:
                ivLeftAdditionalImg.setClickable(clickable);
                break;
            case LEFT_LAYOUT:
                llLeftLayout.setClickable(clickable);
                break;
            case RIGHT_STANDARD_TEXT:
                tvRightStandardText.setClickable(clickable);
                break;
            case RIGHT_ADDITIONAL_TEXT:
                tvRightAdditionalText.setClickable(clickable);
                break;
            case RIGHT_STANDARD_IMG:
                ivRightStandardImg.setClickable(clickable);
                break;
            case RIGHT_ADDITIONAL_IMG:
                ivRightAdditionalImg.setClickable(clickable);
                break;
            case RIGHT_LAYOUT:
                llRightLayout.setClickable(clickable);
                break;
            case CENTER_LAYOUT:
                llCenterLayout.setClickable(clickable);
                break;
            case CENTER_CHECKBOX:
                centerCheckBox.setClickable(clickable);
                break;
            case CENTER_TITLE_TEXT:
                centerTextView.setClickable(clickable);
                break;
            case BOTTOM_LINE:
                bottomLine.setClickable(clickable);
                break;
            case BOTTOM_PROGRESSBAR:
                progressBar.setClickable(clickable);
                break;
            default:
                break;
        }
    }

    public void setChildEnabled(final boolean enabled, @TitleBarView final int view) {
        // A disabled view does not perform clicks, so this also stops callbacks. The view may also
        // draw in its disabled state, which setChildClickable does not cause.
        switch (view) {
            case LEFT_STANDARD_TEXT:
                tvLeftStandardText.setEnabled(enabled);
                break;
            case LEFT_STANDARD_IMG:
                ivLeftStandardImg.setEnabled(enabled);
                break;
            case LEFT_ADDITIONAL_IMG:
                ivLeftAdditionalImg.setEnabled(enabled);
                break;
            case LEFT_LAYOUT:
                llLeftLayout.setEnabled(enabled);
                break;
            case RIGHT_STANDARD_TEXT:
                tvRightStandardText.setEnabled(enabled);
                break;
            case RIGHT_ADDITIONAL_TEXT:
                tvRightAdditionalText.setEnabled(enabled);
                break;
            case RIGHT_STANDARD_IMG:
                ivRightStandardImg.setEnabled(enabled);
                break;
            case RIGHT_ADDITIONAL_IMG:
                ivRightAdditionalImg.setEnabled(enabled);
                break;
            case RIGHT_LAYOUT:
                llRightLayout.setEnabled(enabled);
                break;
            case CENTER_LAYOUT:
                llCenterLayout.setEnabled(enabled);
                break;
            case CENTER_CHECKBOX:
                centerCheckBox.setEnabled(enabled);
                break;
            case CENTER_TITLE_TEXT:
                centerTextView.setEnabled(enabled);
                break;
            case BOTTOM_LINE:
                bottomLine.setEnabled(enabled);
                break;
            case BOTTOM_PROGRESSBAR:
                progressBar.setEnabled(enabled);
                break;
            default:
                break;
        }
    }


    /**
     * 设置CheckBox勾选状态
     *
     * @param checked
     */
    public void setCheckBoxChecked(boolean checked) {
        centerCheckBox.setChecked(checked);
    }

    /**
     * 右边文字栏可用.目前仅支持右边文字
     *
     * @param view
     * @return
     */
    public boolean isChildUseableable(@TitleBarTextView int view) {
        // Starts true, so the left text, the title text and any unknown code always report usable.
        // Only the two right buttons report their clickable flag, the same flag setChildClickable
        // and setChildUseableable write.
        boolean isUseable = true;
        switch (view) {
            case RIGHT_STANDARD_TEXT:
                isUseable = tvRightStandardText.isClickable();
                break;
            case RIGHT_ADDITIONAL_TEXT:
                isUseable = tvRightAdditionalText.isClickable();
                break;
            case LEFT_STANDARD_TEXT:
            case CENTER_TITLE_TEXT:
            default:
                break;
        }
        return isUseable;
    }

    /**
     * 设置右边点击文字栏是否可用。目前仅支持右边文字。
     *
     * @param view
     * @param clickable
     */
    public void setChildUseableable(@TitleBarTextView int view, boolean clickable) {
        // For the two right buttons this has the same effect as setChildClickable. Every other
        // code is a no-op.
        switch (view) {
            case RIGHT_STANDARD_TEXT:
                tvRightStandardText.setClickable(clickable);
                break;
            case RIGHT_ADDITIONAL_TEXT:
                tvRightAdditionalText.setClickable(clickable);
                break;
            case LEFT_STANDARD_TEXT:
            case CENTER_TITLE_TEXT:
            default:
                break;
        }
    }

    /*** 获取标题栏上文字属性 */
    public CharSequence getText(@TitleBarTextView int view) {
        // Starts as an empty string, so an unknown code returns "" rather than null. Known codes
        // return the view's current text object.
        CharSequence text = "";
        switch (view) {
            case LEFT_STANDARD_TEXT:
                text = tvLeftStandardText.getText();
                break;
            case RIGHT_STANDARD_TEXT:
                text = tvRightStandardText.getText();
                break;
            case RIGHT_ADDITIONAL_TEXT:
                text = tvRightAdditionalText.getText();
                break;
            case CENTER_TITLE_TEXT:
                text = centerTextView.getText();
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * 适配透明状态栏
     */
    public void fitTransStatusbar() {
        // The check applies from KITKAT (API 19) upward. setPadding replaces all four paddings, so
        // repeated calls do not stack, and any left, right or bottom padding on contentLayout is
        // set to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            contentLayout.setPadding(0, AndroidUtil.getStatusbarHeight(context), 0, 0);
        }
    }


    /**
     * 设置是否显示底部分割线
     * @param isShowBottomLine
     */
    public void setShowBottomLine(boolean isShowBottomLine){
        bottomLine.setVisibility(isShowBottomLine ? VISIBLE : GONE);
    }



    /**
     * 改变titlebar样式
     * @param attrEntity 如果有需要播放默认样式，attrEntity具体参数选择使用即可
     */
    public void changleViews(TitleBarAttrEntity attrEntity){
        // The entity is kept by reference, not copied, so later changes to the passed object show
        // through getAttrEntity. Fields left at 0 or null are skipped and the current views stay
        // as they are. bgColor and isShowBottomLine are applied every time, so a new entity with
        // only centerText set removes the background (bgColor 0) and hides the bottom line (flag
        // false). A null argument is ignored.
        if(attrEntity!=null) {
            this.attrEntity = attrEntity;
            settingViews();
        }
    }

    public void setLeftCallBack(LeftClickCallBack leftCallBack) {
        this.leftCallBack = leftCallBack;
    }

    public void setCenterCallBack(CenterClickCallBack centerCallBack) {
        this.centerCallBack = centerCallBack;
    }

    public void setRightCallBack(RightClickCallBack rightCallBack) {
        this.rightCallBack = rightCallBack;
    }

    /**
     * 左侧按钮点击事件
     */
    public interface LeftClickCallBack {
        /**
         * position is 0 for the standard image or text and 1 for the additional image.
         */
        void onLeftClick(int position, View view);
    }

    /**
     * 右侧按钮点击事件
     */
    public interface RightClickCallBack {
        /**
         * position is 0 for the standard button or image and 1 for the additional ones.
         */
        void onRightClick(int position, View view);
    }

    /**
     * 中间按钮点击事件
     */
    public interface CenterClickCallBack {
        /**
         * isCheck is the check box state after the tap has flipped it.
         */
        void onCenterClick(View view, boolean isCheck);
    }

    /**
     * 提供给其他类中获取该布局view集合
     * @return
     */
    protected LayoutViews getLayoutViews(){
        // Returns null until createLayoutViewData has run.
        return layoutViews;
    }


    /**
     * 用于获取View
     */
    public class LayoutViews {
        /**
         * Holder of references only. Its fields are private to the inner class and set directly by
         * createLayoutViewData, so callers can read them through the getters but cannot replace
         * them.
         */
        private RelativeLayout contentLayout;

        private ImageView ivLeftStandardImg;
        private ImageView ivLeftAdditionalImg; //左边额外的IV
        private TextView tvLeftStandardText;


        private CheckBox centerCheckBox;
        private TextView centerTextView;

        private ImageView ivRightStandardImg;
        private ImageView ivRightAdditionalImg;
        private Button tvRightStandardText;
        private Button tvRightAdditionalText;

        private ProgressBar progressBar;

        private LinearLayout llLeftLayout;
        private RelativeLayout llRightLayout;

        public RelativeLayout getContentLayout() {
            return contentLayout;
        }

        public TextView getCenterTextView() {
            return centerTextView;
        }

        public ImageView getIvLeftStandardImg() {
            return ivLeftStandardImg;
        }

        public ImageView getIvLeftAdditionalImg() {
            return ivLeftAdditionalImg;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getTvLeftStandardText() {
            return tvLeftStandardText;
        }

        public CheckBox getCenterCheckBox() {
            return centerCheckBox;
        }

        public ImageView getIvRightStandardImg() {
            return ivRightStandardImg;
        }

        public ImageView getIvRightAdditionalImg() {
            return ivRightAdditionalImg;
        }

        public Button getTvRightStandardText() {
            return tvRightStandardText;
        }

        public Button getTvRightAdditionalText() {
            return tvRightAdditionalText;
        }

        public LinearLayout getLeftLayout() {
            return llLeftLayout;
        }

        public RelativeLayout getRightLayout() {
            return llRightLayout;
        }
    }

    @Override
    protected void settingViews() {
        // attrEntity can be null only before the field initializer has run, since changleViews
        // never stores null.
        if(attrEntity!=null) {

            // Each value is applied only when it differs from 0, null or empty. Unset fields
            // therefore keep whatever the views already show, and XML defaults always fill colors
            // and sizes.
            if(!TextUtils.isEmpty(attrEntity.centerText)){
                setTitle(attrEntity.centerText);
            }
            if(attrEntity.centerTextColor!=0){
                setTitleColor(attrEntity.centerTextColor);
            }
            if(attrEntity.centerTextSize!=0){
                setTitleSize(attrEntity.centerTextSize);
            }
            if(attrEntity.centerCheckDrawable!=0){
                setTitleCheckBackground(attrEntity.centerCheckDrawable);
            }
            // A true flag shows the arrow, but false never hides it.
            if(attrEntity.canCenterTextSwitch){
                centerCheckBox.setVisibility(VISIBLE);
            }

            //左边文字
            if(!TextUtils.isEmpty(attrEntity.leftStandardText)){
                setLeftStandardText(attrEntity.leftStandardText);
            }
            if(attrEntity.leftStandardTextColor!=0){
                setLeftStandardTextColor(attrEntity.leftStandardTextColor);
            }
            if(attrEntity.leftStandardTextSize!=0){
                setLeftStandardTextSize(attrEntity.leftStandardTextSize);
            }
            // Runs after the left text. If both a left text and a left drawable are set,
            // setLeftStandardImg hides the text, so the image wins.
            if(attrEntity.leftStandardDrawable!=0){
                setLeftStandardImg(attrEntity.leftStandardDrawable);
            }

            if(attrEntity.leftAdditionalDrawable!=0){
                setLeftAdditionalImg(attrEntity.leftAdditionalDrawable);
            }

            if(!TextUtils.isEmpty(attrEntity.rightStandardText)){
                setRightStandardText(attrEntity.rightStandardText);
            }
            if(attrEntity.rightStandardTextColor!=0){
                setRightStandardTextColor(attrEntity.rightStandardTextColor);
            }
            if (attrEntity.rightStandardTextSize!=0){
                setRightStandardTextSize(attrEntity.rightStandardTextSize);
            }

            if(!TextUtils.isEmpty(attrEntity.rightAdditionalText)){
                setRightAdditionalText(attrEntity.rightAdditionalText);
            }
            if(attrEntity.rightAdditionalTextColor!=0){
                setRightAdditionalTextColor(attrEntity.rightAdditionalTextColor);
            }
            if(attrEntity.rightAdditionalTextSize!=0){
                setRightAdditionalTextSize(attrEntity.rightAdditionalTextSize);
            }

            // Runs after both right texts, so when rightStandardDrawable is also set,
            // setRightStandardImg hides the text row. For example, rightStandardText "OK" plus a
            // drawable ends with only images on the right.
            if(attrEntity.rightStandardDrawable!=0){
                setRightStandardImg(attrEntity.rightStandardDrawable);
            }
            if(attrEntity.rightAdditionalDrawable!=0){
                setRightAdditionalImg(attrEntity.rightAdditionalDrawable);
            }

            // Applied with no 0 check. A 0 bgColor clears the background rather than keeping the
            // current one.
            setBgResource(attrEntity.bgColor);

            // Only adds the status bar padding and never removes padding that was added earlier.
            if(attrEntity.isTransStatusbar){
                fitTransStatusbar();
            }
            setShowBottomLine(attrEntity.isShowBottomLine);
        }
    }

    /**
     * 获取当前配置信息
     * @return
     */
    protected TitleBarAttrEntity getAttrEntity() {
        return attrEntity;
    }

    /**
     * 用于动态配置标题栏的属性
     */
    public static class TitleBarAttrEntity{
        /**
         * Colors and drawables are resource ids, and 0 means unset for every field except bgColor.
         * Left, center and right sizes are applied as dip. A new instance has all ids
         * at 0, null texts and false flags.
         */
        public int bgColor;

        public String leftStandardText;
        public int leftStandardTextColor;
        public float leftStandardTextSize;

        public String centerText;
        public int centerTextColor;
        public float centerTextSize;
        public int centerCheckDrawable;
        public int leftStandardDrawable;
        public int leftAdditionalDrawable;
        public boolean canCenterTextSwitch;//标题头文字可以开关

        public String rightStandardText;
        public int rightStandardTextColor;
        public float rightStandardTextSize;
        public String rightAdditionalText;
        public int rightAdditionalTextColor;
        public float rightAdditionalTextSize;

        public int rightStandardDrawable;
        public int rightAdditionalDrawable;
        /**
         * When the entity is built in code, isShowBottomLine must be set true to keep the line,
         * because settingViews applies it unconditionally.
         */
        public boolean isTransStatusbar;
        public boolean isShowBottomLine;
    }
}
