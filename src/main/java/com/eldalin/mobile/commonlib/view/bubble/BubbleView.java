/*
 * A composite view that shows a text over an image and puts a small badge (mBrowView) on its
 * top-end corner. The constructor first calls initView, which inflates the layout, finds the three
 * children and posts a deferred badge refresh. It then calls initAttrs, which applies the XML
 * text, image, badge text and colours. refreshBrowPosition sizes the badge as a dot or as a text
 * badge, depending on mBrow. Negative margins push the badge half outside the bounds, so clipping
 * is turned off here and on the parent while attached.
 */
package com.eldalin.mobile.commonlib.view.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

public class BubbleView extends FrameLayout {

    private TextView mTextView;

    private ImageView mImageView;

    private TextView mBrowView;

    private String mText;
    private Drawable mTextDrawable;
    /**
     * Badge text: null or empty makes refreshBrowPosition draw a 7dp dot, and any other text gives
     * a wrap_content badge.
     */
    private String mBrow;
    private Drawable mBrowDrawable;
    /**
     * When true, the badge gets the white dot background and red text; a bv_browBackground
     * drawable still replaces that background because it is applied later.
     */
    private boolean mReverseColor;

    public BubbleView(@NonNull Context context) {
        this(context, null);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order matters, because initAttrs writes into the child views that initView finds.
        initView();
        initAttrs(context, attrs);
    }

    /**
     * Only the badge's visibility changes; the text and image stay as they are.
     */
    public void setBubbleVisibility(int visibility){
        mBrowView.setVisibility(visibility);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setText(@StringRes int resId) {
        mTextView.setText(resId);
    }

    /**
     * The text is kept in mBrow and the badge's size and position are refreshed: empty text gives
     * the dot, any other text a badge centred on the corner.
     */
    public void setBrowText(CharSequence text) {
        mBrow = text == null ? null : text.toString();
        mBrowView.setText(text);
        refreshBrowPosition();
    }

    public void setBrowText(@StringRes int resId) {
        setBrowText(getResources().getText(resId));
    }

    public void setTextBackgroundResource(@DrawableRes int resId) {
        mImageView.setImageResource(resId);
    }

    public void setTextBackground(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
    }

    public void setBrowBackgroundResource(@DrawableRes int resId) {
        mBrowView.setBackgroundResource(resId);
    }

    public void setBrowBackground(Drawable drawable) {
        mBrowView.setBackground(drawable);
    }

    @Override
    public void onAttachedToWindow() {
        // The badge overhangs this view's edges, so the parent must not clip its children; the
        // cast needs the parent to be a ViewGroup.
        super.onAttachedToWindow();
        ((ViewGroup) getParent()).setClipChildren(false);
    }

    @Override
    public void onDetachedFromWindow() {
        // Clipping is set back to true on the parent, whatever it was before attaching.
        super.onDetachedFromWindow();
        ((ViewGroup) getParent()).setClipChildren(true);
    }

    private void initView() {
        //默认不剪切子view
        setClipChildren(false);

        // The layout is inflated straight into this FrameLayout, so the children found below are
        // its own.
        inflate(getContext(), R.layout.mobiui_view_bubleview, this);
        mTextView = (TextView) findViewById(R.id.tv_text);
        mImageView = (ImageView) findViewById(R.id.iv_image);
        mBrowView = (TextView) findViewById(R.id.tv_brow);

        // The refresh is posted, so it runs after the constructor has finished initAttrs and sees
        // mBrow as read from XML.
        invalidateBrowView();
    }

    private void invalidateBrowView() {
        mBrowView.post(new Runnable() {
            @Override
            public void run() {
                refreshBrowPosition();
            }
        });
    }

    /**
     * Converts using the display density and truncates; for example, 7dp at density 2.0 gives
     * 14px, and at 1.5 it gives 10px from 10.5.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void refreshBrowPosition() {
        final FrameLayout.LayoutParams params = (LayoutParams) mBrowView.getLayoutParams();

        params.gravity = Gravity.TOP | Gravity.END;

        if(TextUtils.isEmpty(mBrow)){
            // Dot case: at density 2.0 the size is 14px, the margins are -7 each, and the dot's
            // centre lands exactly on the corner.
            final int size = dp2px(7);
            params.width = size;
            params.height = size;
            //右侧减去圆点半径, 顶部减去圆点半径
            params.rightMargin = -size / 2;
            params.topMargin = -size / 2;
        }else {
            // Back to wrap_content, measured now, so a text set after the dot fits the badge.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The measure gives the text's natural size with no limits; for example, a 30x16 badge
            // gets margins of -15 and -8, which centres it on the corner.
            mBrowView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            //右侧减去自身的一半, 顶部减去自身的一半, 自身：小红点
            params.rightMargin = -mBrowView.getMeasuredWidth() / 2;
            params.topMargin = -mBrowView.getMeasuredHeight() / 2;
        }

        // Setting the params again is what makes the new size and margins take effect in the next
        // layout.
        mBrowView.setLayoutParams(params);
    }


    private void initAttrs(Context context, AttributeSet attr) {
        // With attrs null (the one-argument constructor), every value falls back to its default:
        // null strings and drawables, and false.
        final TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.BubbleView);
        mText = ta.getString(R.styleable.BubbleView_bv_text);
        mTextDrawable = ta.getDrawable(R.styleable.BubbleView_bv_background);
        mBrow = ta.getString(R.styleable.BubbleView_bv_brow);
        mBrowDrawable = ta.getDrawable(R.styleable.BubbleView_bv_browBackground);
        mReverseColor = ta.getBoolean(R.styleable.BubbleView_bv_reverseColor, false);
        ta.recycle();

        mTextView.setText(mText);
        mImageView.setImageDrawable(mTextDrawable);
        mBrowView.setText(mBrow);

        if (mReverseColor) {
            mBrowView.setBackgroundResource(R.drawable.mobiui_bubbleview_whitedot);
            mBrowView.setTextColor(ContextCompat.getColor(getContext(), R.color.kry_red_c0));
        }

        if (mBrowDrawable != null) {
            mBrowView.setBackground(mBrowDrawable);
        }
    }
}
