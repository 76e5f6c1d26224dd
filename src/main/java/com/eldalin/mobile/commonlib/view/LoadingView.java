/*
 * A loading indicator that inflates a layout with background, image and message views into itself,
 * and animates the image. The drawable given to the constructor or to setImage decides how
 * startAnim animates. An AnimationDrawable runs its own frames. Any other drawable is spun by a
 * view animation that is loaded once and reused. startAnim always calls stopAnim first, so
 * repeated calls restart the animation rather than stacking it.
 */
package com.eldalin.mobile.commonlib.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

public class LoadingView extends LinearLayout {

    private Context mContext;

    private ImageView mLoadingImg;

    private AnimationDrawable mAnim;

    private Animation mRotateAnimation;

    private View mBg;

    private Drawable mAnimDrawable;

    private TextView mLoadingText;

    /**
     * Passes null attributes, so nothing is read from XML.
     */
    public LoadingView(Context context, Drawable drawable) {
        this(context, null, drawable);
    }

    public LoadingView(Context context, AttributeSet attrs, Drawable drawable) {
        super(context, attrs);

        this.mContext = context;

        inflate(context, R.layout.mobileui_custom_progress, this);

        mBg = findViewById(R.id.loading_bg);
        mLoadingImg = (ImageView) this.findViewById(R.id.loading_img);
        mLoadingText = (TextView) this.findViewById(R.id.progress_msg);

        this.mAnimDrawable = drawable;
        mLoadingImg.setImageDrawable(mAnimDrawable);
    }

    public void startAnim() {
        stopAnim();

        // The branch depends on the drawable given to the constructor or to setImage.
        if(mAnimDrawable instanceof AnimationDrawable) {
            // Reads the drawable back from the image view, where setImage or the constructor put
            // it alongside mAnimDrawable.
            mAnim = (AnimationDrawable) mLoadingImg.getDrawable();
            mAnim.start();
        } else {
            // Loaded lazily on first use, then reused for every later start.
            if(mRotateAnimation==null) {
                mRotateAnimation = AnimationUtils.loadAnimation(this.mContext,
                        R.anim.mobileui_load_animation);
            }

            mLoadingImg.startAnimation(mRotateAnimation);
        }
    }

    public void stopAnim() {
        // mAnim keeps the last frame animation even after setImage switches to another drawable.
        // It is only stopped while it is running.
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.stop();
        }

        if(mRotateAnimation != null) {
            mRotateAnimation.cancel();
        }
    }

    /**
     * A running animation is not stopped here. The new drawable decides the animation type at the
     * next startAnim.
     */
    public void setImage(Drawable drawable) {
        mAnimDrawable = drawable;
        mLoadingImg.setImageDrawable(drawable);
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setBgVisible(int visible) {
        mBg.setVisibility(visible);
    }

    public void setLoadingText(String msg) {
        mLoadingText.setText(msg);
    }

}
