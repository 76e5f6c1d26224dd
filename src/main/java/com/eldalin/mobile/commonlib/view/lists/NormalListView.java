/*
 * Fills the base list row with a text and an image on the left, a text and an image on the right,
 * and a bottom text, each set from XML or through setters. loadAttributes is called by the
 * superclass constructor before the layout exists and parses XML into a NormalListAttrEntity. The
 * create hooks then inflate the three slot layouts and keep their views, and createLayoutViewData
 * copies those references into a LayoutViews holder. settingViews then pushes the parsed
 * attributes through the public setters. The setters check their target view for null first, and
 * text sizes are applied in dp.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.utils.DensityUtil;
import com.eldalin.mobile.mobileui.R;

/**
 * Base on BaseListItemView,it's a common list item view.
 */
public class NormalListView extends BaseListItemView {

    private TextView tvBottomText;
    private TextView tvRightText;
    private ImageView ivRightImg;
    private TextView tvLeftText;
    private ImageView ivLeftImg;
    private LayoutViews layoutViews;
    /**
     * Null when only a Context is given, because loadAttributes never runs then; settingViews
     * relies on that to skip all styling.
     */
    private NormalListAttrEntity attrEntity;

    public NormalListView(@NonNull Context context) {
        super(context);
    }

    public NormalListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadAttributes(Context context, AttributeSet attrs) {
        super.loadAttributes(context, attrs);
        float defTextSize16 = context.getResources().getDimension(R.dimen.kry_title_default_textsize_small);
        float defTextSize12 = context.getResources().getDimension(R.dimen.kry_secondary_text_normal);
        // Left text gets a different default color resource than right and bottom text; these are
        // resource ids, turned into colors only in the setters.
        int defLeftTextColor = R.color.kry_text_body;
        int defTextColor = R.color.kry_text_input;

        attrEntity = new NormalListAttrEntity();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.NormalListView);
        // Zero means no image; settingViews treats 0 in any numeric field as unset and keeps the
        // layout's own value.
        attrEntity.leftDrawable = typedArray.getResourceId(
                R.styleable.NormalListView_leftNormalImageSrc, 0);
        attrEntity.leftText = typedArray.getString(
                R.styleable.NormalListView_leftNormalText);
        attrEntity.leftTextColor = typedArray.getResourceId(
                R.styleable.NormalListView_leftNormalTextColor, defLeftTextColor);
        // getDimension yields pixels, but the converted value is later applied with
        // COMPLEX_UNIT_DIP, so it must be in dp.
        attrEntity.leftTextSize = DensityUtil.px2dip(typedArray.getDimension(
                R.styleable.NormalListView_leftNormalTextSize, defTextSize16));
        // Kept as the raw attribute int and translated by getTextStyleFromAttr in settingViews.
        attrEntity.leftTextStyle = typedArray.getInt(
                R.styleable.NormalListView_leftNormalTextStyle, Typeface.NORMAL);

        attrEntity.rightDrawable = typedArray.getResourceId(
                R.styleable.NormalListView_rightNormalImageSrc, 0);
        attrEntity.rightText = typedArray.getString(
                R.styleable.NormalListView_rightNormalText);
        attrEntity.rightTextColor = typedArray.getResourceId(
                R.styleable.NormalListView_rightNormalTextColor, defTextColor);
        attrEntity.rightTextSize = DensityUtil.px2dip(typedArray.getDimension(
                R.styleable.NormalListView_rightNormalTextSize, defTextSize16));
        attrEntity.rightTextStyle = typedArray.getInt(
                R.styleable.NormalListView_rightNormalTextStyle, Typeface.NORMAL);


        attrEntity.bottomText = typedArray.getString(
                R.styleable.NormalListView_bottomNormalText);
        attrEntity.bottomTextColor = typedArray.getResourceId(
                R.styleable.NormalListView_bottomNormalTextColor, defTextColor);
        attrEntity.bottomTextSize = DensityUtil.px2dip(typedArray.getDimension(
                R.styleable.NormalListView_bottomNormalTextSize, defTextSize12));
        attrEntity.bottomTextStyle = typedArray.getInt(
                R.styleable.NormalListView_bottomNormalTextStyle, Typeface.NORMAL);
        typedArray.recycle();
    }

    /**
     * Create the right view
     */
    @Override
    protected void createRightView() {
        // attachToRoot is true, so the inflated views become children of linearTopRight and are
        // found by searching from that slot.
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_list_top_right, linearTopRight, true);
        ivRightImg = (ImageView) linearTopRight.findViewById(R.id.iv_mobileui_list_right);
        tvRightText = (TextView) linearTopRight.findViewById(R.id.tv_mobileui_list_right);
    }


    /**
     * Create the left view
     */
    @Override
    protected void createLeftView() {
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_list_top_left, linearTopLeft, true);
        ivLeftImg = (ImageView) linearTopLeft.findViewById(R.id.iv_mobileui_list_left);
        tvLeftText = (TextView) linearTopLeft.findViewById(R.id.tv_mobileui_list_left);
    }

    /**
     * Create the bottom view
     */
    @Override
    protected void createBottomView() {
        LayoutInflater.from(context).inflate(R.layout.mobileui_layout_list_bottom, linearBottom, true);
        tvBottomText = (TextView) linearBottom.findViewById(R.id.tv_mobileui_list_bottom);
    }

    @Override
    protected void settingViews() {
        // Each block applies one attribute only if it is non-zero or non-empty. Text colors have
        // non-zero defaults, so they are applied whenever attributes were read. A style of 0 is
        // skipped, keeping the layout's typeface. Missing bottom text never reaches setBottomText,
        // so the bottom area keeps its layout visibility.
        if (attrEntity != null) {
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

            // Setting a drawable also makes the left image visible.
            if (attrEntity.leftDrawable != 0) {
                setLeftImg(attrEntity.leftDrawable);
            }
            if (!TextUtils.isEmpty(attrEntity.rightText)) {
                setRightText(attrEntity.rightText);
            }
            if (attrEntity.rightTextColor != 0) {
                setRightTextColor(attrEntity.rightTextColor);
            }

            if (attrEntity.rightTextSize != 0) {
                setRightTextSize(attrEntity.rightTextSize);
            }

            if (attrEntity.rightTextStyle != 0) {
                setRightTextStyle(getTextStyleFromAttr(attrEntity.rightTextStyle));
            }
            if (attrEntity.rightDrawable != 0) {
                setRightImg(attrEntity.rightDrawable);
            }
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

    /**
     * Runs after the create hooks, so the holder receives the inflated views; later setters change
     * those same view objects.
     */
    @Override
    protected void createLayoutViewData() {
        layoutViews = new LayoutViews();
        layoutViews.bg = bg;
        layoutViews.ivLeftImg = ivLeftImg;
        layoutViews.tvLeftText = tvLeftText;
        layoutViews.tvRightText = tvRightText;
        layoutViews.ivRightImg = ivRightImg;
        layoutViews.tvBottomText = tvBottomText;
    }

    /**
     * @param resId left image resource
     */
    public void setLeftImg(@DrawableRes int resId) {
        if (ivLeftImg != null) {
            ivLeftImg.setImageResource(resId);
            ivLeftImg.setVisibility(VISIBLE);
        }
    }


    public void setLeftText(String text) {
        // Null or empty strings are ignored, so this cannot clear the text; the int overload
        // likewise ignores resource id 0.
        if (tvLeftText != null && !TextUtils.isEmpty(text)) {
            tvLeftText.setText(text);
        }
    }

    public void setLeftText(@StringRes int resId) {
        if (tvLeftText != null && resId != 0) {
            tvLeftText.setText(resId);
        }
    }

    public void setLeftTextSize(float size) {
        // The size is taken as dp and 0 is ignored; for example 14f shows as 14dp on any screen
        // density.
        if (tvLeftText != null && size != 0) {
            tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    @SuppressWarnings("deprecation")
    public void setLeftTextColor(@ColorRes int resId) {
        if (tvLeftText != null) {
            // Resolves the id through Resources.getColor, so the argument must be a color resource
            // id, not a color value.
            tvLeftText.setTextColor(getResources().getColor(resId));
        }
    }

    public void setLeftTextStyle(@ListViewEnum.TextStyle int style) {
        if (tvLeftText != null) {
            tvLeftText.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    public void setRightText(String text) {
        if (tvRightText != null && !TextUtils.isEmpty(text)) {
            tvRightText.setText(text);
        }
    }

    public void setRightText(@StringRes int resId) {
        if (tvRightText != null && resId != 0) {
            tvRightText.setText(resId);
        }
    }

    public void setRightTextStyle(@ListViewEnum.TextStyle int style) {
        if (tvRightText != null) {
            tvRightText.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    public void setRightTextSize(float size) {
        if (tvRightText != null && size != 0) {
            tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setRightTextColor(@ColorRes int resId) {
        if (tvRightText != null && resId != 0) {
            tvRightText.setTextColor(getResources().getColor(resId));
        }
    }

    /**
     * @param resId right image resource
     */
    public void setRightImg(@DrawableRes int resId) {
        if (ivRightImg != null) {
            // Visibility is forced on before the image is set, so a hidden right image reappears
            // on every call.
            if (ivRightImg.getVisibility() != VISIBLE) {
                ivRightImg.setVisibility(VISIBLE);
            }
            ivRightImg.setImageResource(resId);
        }
    }


    public void setBottomText(String text) {
        if (tvBottomText != null) {
            // Empty text hides the whole linearBottom container and leaves the old text in
            // tvBottomText; non-empty text is set and the container shown.
            if (!TextUtils.isEmpty(text)) {
                tvBottomText.setText(text);
                linearBottom.setVisibility(VISIBLE);
            } else {
                linearBottom.setVisibility(GONE);
            }
        }
    }

    public void setBottomText(@StringRes int resId) {
        if (tvBottomText != null) {
            // Resource id 0 hides the bottom container, as empty text does in the String overload.
            if (resId != 0) {
                tvBottomText.setText(resId);
                linearBottom.setVisibility(VISIBLE);
            } else {
                linearBottom.setVisibility(GONE);
            }
        }
    }

    public void setBottomTextStyle(@ListViewEnum.TextStyle int style) {
        if (tvBottomText != null) {
            tvBottomText.setTypeface(Typeface.defaultFromStyle(style));
        }
    }

    public void setBottomTextSize(float size) {
        if (tvBottomText != null && size != 0) {
            tvBottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }
    }

    public void setBottomTextColor(@ColorRes int resId) {
        if (tvBottomText != null) {
            tvBottomText.setTextColor(getResources().getColor(resId));
        }
    }

    public CharSequence getText(@ListViewEnum.ListItemView int view) {
        // Starts empty so slot ids other than the three text slots, such as LEFT_IMG, or a missing
        // view return an empty string rather than null.
        CharSequence text = "";
        switch (view) {
            case ListViewEnum.LEFT_TEXT:
                if (tvLeftText != null) {
                    text = tvLeftText.getText();
                }
                break;
            case ListViewEnum.RIGHT_TEXT:
                if (tvRightText != null) {
                    text = tvRightText.getText();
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


    public void setChildVisibility(@ListViewEnum.Visibility int visibility, @ListViewEnum.ListItemView int view) {
        // LEFT_LAYOUT, RIGHT_SWITCH and RIGHT_LAYOUT match no case and are ignored. BOTTOM_TEXT
        // changes only the text view, whereas setBottomText toggles linearBottom, so hiding the
        // text here leaves the container visible.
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
            case ListViewEnum.RIGHT_TEXT:
                if (tvRightText != null) {
                    tvRightText.setVisibility(visibility);
                }
                break;
            case ListViewEnum.RIGHT_IMG:
                if (ivRightImg != null) {
                    ivRightImg.setVisibility(visibility);
                }
                break;
            case ListViewEnum.BOTTOM_TEXT:
                if (tvBottomText != null) {
                    tvBottomText.setVisibility(visibility);
                }
                break;
            case ListViewEnum.BOTTOM_LINE:
                // Acts on the same view as setShowBottomLine, but also accepts INVISIBLE, which
                // keeps the line's space.
                if (bottomLine != null) {
                    bottomLine.setVisibility(visibility);
                }
                break;

        }
    }

    /**
     * Can get views in layout by this method
     *
     * @return layoutviews
     */
    protected LayoutViews getLayoutViews() {
        return layoutViews;
    }

    /**
     * Read-only access to the row's child views for subclasses. As an inner class its private
     * fields are written directly by the outer view in createLayoutViewData; it has no getter for
     * bottomLine or the slot containers.
     */
    public class LayoutViews {
        private LinearLayout bg;
        private ImageView ivLeftImg;
        private TextView tvLeftText;

        private TextView tvRightText;
        private ImageView ivRightImg;

        private TextView tvBottomText;

        public LinearLayout getBgLayout() {
            return bg;
        }

        public ImageView getIvLeftImg() {
            return ivLeftImg;
        }

        public TextView getTvLeftText() {
            return tvLeftText;
        }

        public ImageView getIvRightImg() {
            return ivRightImg;
        }

        public TextView getTvRightText() {
            return tvRightText;
        }

        public TextView getBottomText() {
            return tvBottomText;
        }
    }

    /**
     * Plain holder for parsed XML attributes: ints are resource ids or style values with 0 meaning
     * unset, sizes are in dp with 0 meaning unset, and null strings mean unset.
     */
    public static class NormalListAttrEntity {
        public int leftDrawable;
        public String leftText;
        public int leftTextColor;
        public float leftTextSize;
        public int leftTextStyle;
        public int rightDrawable;
        public String rightText;
        public int rightTextColor;
        public float rightTextSize;
        public int rightTextStyle;

        public String bottomText;
        public int bottomTextColor;
        public float bottomTextSize;
        public int bottomTextStyle;
    }
}
