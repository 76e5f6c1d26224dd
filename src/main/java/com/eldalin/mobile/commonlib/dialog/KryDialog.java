/*
 * A DialogFragment with a title, a message, an optional custom body and two buttons, set up
 * through the nested Builder, which writes straight into the instance's fields before show. Once
 * the view exists, findViews, setListeners, inflateGeneralView and inflateCustomView run in that
 * order: they bind the base layout's views, then fill them from the stored text, resource ids and
 * custom view. onStart applies width, gravity and height to the window. Either button runs its
 * listener, if one is set, and then dismisses the dialog. mShowing keeps show from adding the
 * fragment twice.
 */
package com.eldalin.mobile.commonlib.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

public class KryDialog extends DialogFragment {
  private CharSequence mTitle;
  private CharSequence mMessage;
  private CharSequence mLeftButtonText;
  private CharSequence mRightButtonText;
  /**
   * Resource ids use 0 for "unset"; a CharSequence for the same slot, when not null, takes
   * precedence.
   */
  @StringRes private int mTitleResId;
  @StringRes private int mMessageResId;
  @StringRes private int mLeftButtonTextId;
  @StringRes private int mRightButtonTextId;
  /**
   * Inflated only when mCustomView is null; the result is then cached in mCustomView.
   */
  @LayoutRes private int mCustomLayoutId;
  //对话框的container 一般是要设置白底
  protected View mCustomView;
  /**
   * Set by show and onStart and cleared in onStop; while it is true, show does nothing.
   */
  private boolean mShowing;
  
  private TextView mTitleView;
  private TextView mMessageView;
  private ViewGroup mCustomContainer;
  private TextView mLeftButton;
  private TextView mRightButton;
  private View mRootView;
  
  private View.OnClickListener mLeftListener;
  private View.OnClickListener mRightListener;
  
  private int mGravity;
  
  /**
   * 0 means match_parent, 1 means match_parent with the body's background, and any other value is
   * a width in pixels; see setWindowAttributes.
   */
  private int mWidth;
  
  private boolean mCancelable = true;

  /**
   * Held only between onAttach and onDetach, so getContext returns null outside that span.
   */
  protected Context mContext;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    mContext = context;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mContext = null;
  }

  @Override
  public Context getContext() {
    return mContext;
  }

  /**
   * Any layout returned must contain tv_title, tv_message, fl_container, btn_left and btn_right,
   * because later steps call methods on the container and both buttons unconditionally.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int layoutId = getLayoutId();
    if (layoutId != 0) {
      return inflater.inflate(layoutId, container, false);
    } else {
      return super.onCreateView(inflater, container, savedInstanceState);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mRootView = view;
    // Must run first, since the three following steps use the fields it assigns.
    findViews();
    setListeners();
    inflateGeneralView();
    inflateCustomView();
  }

  /**
   * Called when the fragment is visible to the user.  This is generally
   * tied to {@link Activity#onStart() Activity.onStart} of the containing
   * Activity's lifecycle.
   */
  @Override
  public void onStart() {
    super.onStart();
    // Runs after super.onStart, when the dialog and its window exist, so the attributes set here
    // are the ones finally applied.
    resetStyle();
    mShowing = true;
  }

  /**
   * Called when the fragment is no longer started.  This is generally
   * tied to {@link Activity#onStop() Activity.onStop} of the containing
   * Activity's lifecycle.
   */
  @Override
  public void onStop() {
    // Cleared before super.onStop so that a later show call can add the fragment again.
    mShowing = false;
    super.onStop();
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // For example, two show calls before onStart: the first adds the fragment, the second returns
    // at once; commitAllowingStateLoss lets this run after state has been saved.
    if (!mShowing) {
      mShowing = true;
      FragmentTransaction ft = manager.beginTransaction();
      ft.add(this, tag);
      ft.commitAllowingStateLoss();
    }
  }

  protected int getLayoutId() {
    return R.layout.mobiui_kry_dialog_base;
  }

  private void inflateGeneralView() {
    setCancelable(mCancelable);

    // Text wins over the resource id: setTitle("A") with setTitle(R.string.x) shows "A"; if both
    // are empty, the layout's own text stays.
    CharSequence title = mTitle;
    if (title == null && mTitleResId != 0) {
      title = getString(mTitleResId);
    }
    if (!TextUtils.isEmpty(title)) {
      mTitleView.setText(title);
    }

    CharSequence message = mMessage;
    if (message == null && mMessageResId != 0) {
      mMessage = getString(mMessageResId);
    }
    if (!TextUtils.isEmpty(mMessage)) {
      mMessageView.setText(mMessage);
    }

    CharSequence leftBtnText = mLeftButtonText;
    if (leftBtnText == null && mLeftButtonTextId != 0) {
      // getText keeps styled spans from the resource, unlike the getString used for the title.
      leftBtnText = getText(mLeftButtonTextId);
    }
    if (!TextUtils.isEmpty(leftBtnText)) {
      mLeftButton.setText(leftBtnText);
    }

    CharSequence rightBtnText = mRightButtonText;
    if (rightBtnText == null && mRightButtonTextId != 0) {
      rightBtnText = getText(mRightButtonTextId);
    }
    if (!TextUtils.isEmpty(rightBtnText)) {
      mRightButton.setText(rightBtnText);
    }
  }

  private void inflateCustomView() {
    // Emptied first so that creating the view again does not stack a second body into the
    // container.
    mCustomContainer.removeAllViews();
    if (mCustomView == null && mCustomLayoutId != 0) {
      mCustomView = LayoutInflater.from(mContext).inflate(mCustomLayoutId, mCustomContainer, false);
    }
    if (mCustomView != null) {
      // A view kept from an earlier showing still sits in that showing's container.
      if (mCustomView.getParent() instanceof ViewGroup) {
        ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
      }
      mCustomContainer.addView(mCustomView);
    }
  }

  private void findViews() {
    mTitleView = (TextView) mRootView.findViewById(R.id.tv_title);
    mMessageView = (TextView) mRootView.findViewById(R.id.tv_message);
    mCustomContainer = (ViewGroup) mRootView.findViewById(R.id.fl_container);
    mLeftButton = (TextView) mRootView.findViewById(R.id.btn_left);
    mRightButton = (TextView) mRootView.findViewById(R.id.btn_right);
  }

  private void setListeners() {
    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Matches on view identity; a button with no listener still dismisses the dialog.
        if ((v == mLeftButton) && (mLeftListener != null)) {
          mLeftListener.onClick(v);
        } else if ((v == mRightButton) && (mRightListener != null)) {
          mRightListener.onClick(v);
        }
        dismiss();
      }
    };
    mLeftButton.setOnClickListener(listener);
    mRightButton.setOnClickListener(listener);
  }

  /**
   * Protected so subclasses can restyle; a null window leaves the attributes untouched.
   */
  protected void resetStyle() {
    Dialog dialog = getDialog();
    Window window = dialog.getWindow();
    if (window != null) {
      setWindowAttributes(window);
    }
  }

  private Drawable getBodyViewBackground() {
    if (mCustomView != null) {
      Drawable drawable = mCustomView.getBackground();
      if (drawable != null) {
        // mutate gives this drawable its own state, so later changes to the window background do
        // not reach other drawables that share the same resource state.
        return drawable.mutate();
      }
    }
    return ContextCompat.getDrawable(mContext, R.color.kry_bg_white);
  }

  private void setWindowAttributes(final Window window) {
    WindowManager.LayoutParams params = window.getAttributes();
    // Examples: setWidth(600) gives 600 px, setWidth(-5) is stored as 0 and gives MATCH_PARENT;
    // the height is WRAP_CONTENT in every case.
    if (mWidth == 0) {
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
    } else if (mWidth == 1) {
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      //窗口背景使用内容视图的背景，没有则为白色
      window.setBackgroundDrawable(getBodyViewBackground());
    } else {
      params.width = mWidth;
    }
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.gravity = mGravity;
    window.setAttributes(params);
  }
  
  /**
   * Wraps one KryDialog instance; every setter writes into it directly, and create returns that
   * same instance, so setters called after create still change it.
   */
  public static class Builder {
    private KryDialog dialog = new KryDialog();
    
    public Builder() {
      // Without a setGravity call the gravity is CENTER, not 0.
      dialog.mGravity = Gravity.CENTER;
    }
    
    public Builder setTitle(final CharSequence text) {
      dialog.mTitle = text;
      return this;
    }
    
    public Builder setTitle(@StringRes int resId) {
      dialog.mTitleResId = resId;
      return this;
    }
    
    public Builder setMessage(final CharSequence text) {
      dialog.mMessage = text;
      return this;
    }

    public Builder setMessage(@StringRes int resId) {
      dialog.mMessageResId = resId;
      return this;
    }
    
    public Builder setGravity(int gravity) {
      dialog.mGravity = gravity;
      return this;
    }

    public Builder setLeftButtonText(CharSequence text) {
      dialog.mLeftButtonText = text;
      return this;
    }

    public Builder setLeftButtonText(@StringRes int resId) {
      dialog.mLeftButtonTextId = resId;
      return this;
    }

    public Builder setLeftButtonClickListener(final View.OnClickListener listener) {
      dialog.mLeftListener = listener;
      return this;
    }

    public Builder setRightButtonText(CharSequence text) {
      dialog.mRightButtonText = text;
      return this;
    }

    public Builder setRightButtonText(@StringRes int resId) {
      dialog.mRightButtonTextId = resId;
      return this;
    }

    public Builder setRightButtonClickListener(final View.OnClickListener listener) {
      dialog.mRightListener = listener;
      return this;
    }

    public Builder setCustomView(View view) {
      dialog.mCustomView = view;
      return this;
    }

    public Builder setCustomView(@LayoutRes int resId) {
      dialog.mCustomLayoutId = resId;
      return this;
    }

    /**
     * 小于0或0时宽度为match_parent，1时为match_parent并使用内容视图的背景，其它情况为指定宽度
     */
    public Builder setWidth(int width) {
      // Clamping means -2 yields MATCH_PARENT rather than being used as a width.
      if (width < 0) {
        dialog.mWidth = 0 ;
      } else {
        dialog.mWidth = width;
      }
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      dialog.mCancelable = cancelable;
      return this;
    }
    
    /**
     * Returns the same dialog on each call; it never builds a fresh instance.
     */
    public KryDialog create() {
      return dialog;
    }
  }
}
