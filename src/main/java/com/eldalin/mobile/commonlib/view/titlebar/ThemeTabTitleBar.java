/*
 * Builds a title bar with a TabLayout in the center slot, a standard text or image on each side,
 * and a bottom line and progress bar below. Styled attributes are read into a TitleBarAttrEntity
 * before the base layout is built. settingViews then applies that entity to the views, and
 * changleViews applies a new one later. Side clicks reach LeftClickCallBack or RightClickCallBack
 * if one is set, and the int constants pick which child the setChild methods and getText act on.
 */
package com.eldalin.mobile.commonlib.view.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import java.util.List;
import java.util.Objects;

public class ThemeTabTitleBar extends BaseTitleBar {
	/**
	 * These are plain ints, not view ids. The setChild methods, isChildUseableable and getText
	 * switch on them, and a value that is not listed either does nothing or yields the default
	 * result.
	 */
	public final static int LEFT_STANDARD_TEXT = 0, LEFT_STANDARD_IMG = 1, LEFT_LAYOUT = 3, RIGHT_STANDARD_TEXT = 4,
			RIGHT_STANDARD_IMG = 6, RIGHT_LAYOUT = 8, CENTER_LAYOUT = 9, BOTTOM_LINE = 12, BOTTOM_PROGRESSBAR = 13;

	@Visibility
	@IntDef({ LEFT_STANDARD_TEXT, LEFT_STANDARD_IMG, LEFT_LAYOUT, RIGHT_STANDARD_TEXT, RIGHT_STANDARD_IMG, RIGHT_LAYOUT,
			BOTTOM_LINE, BOTTOM_PROGRESSBAR, CENTER_LAYOUT })
	@Retention(RetentionPolicy.SOURCE)
	public @interface Visibility {

	}

	private TabLayout tabLayout;
	private RightClickCallBack rightCallBack;
	private LeftClickCallBack leftCallBack;
	private ImageView ivLeftStandardImg, ivRightStandardImg;
	private LinearLayout llRightTextLayout, llRightImageLayout;
	private TextView tvLeftStandardText;
	private Button tvRightStandardText;
	private LayoutViews layoutViews;
	/**
	 * Holds a color resource id, not a color value, and is the fallback when a text color
	 * attribute is absent.
	 */
	private int defTextColor = R.color.kry_title_default_textcolor;
	/**
	 * The field initializer runs after super() but before the constructor body, so loadAttributes
	 * writes into this instance. The one-argument constructor skips loadAttributes and leaves
	 * every field at 0, null or false.
	 */
	private TitleBarAttrEntity attrEntity = new TitleBarAttrEntity();

	/**
	 * With no attributes, settingViews sees bgColor 0 and isShowBottomLine false, so
	 * setBackgroundResource receives 0 and the bottom line is set to GONE.
	 */
	public ThemeTabTitleBar(Context context) {
		super(context);
		initViewLayout(context);
	}

	public ThemeTabTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be loaded before initViewLayout, because initViewLayout ends in
		// settingViews, which applies attrEntity.
		loadAttributes(context, attrs);
		initViewLayout(context);
	}

	public ThemeTabTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
		initViewLayout(context);
	}

	/**
	 * 加载xml自定义属性
	 * 
	 * @param context
	 * @param attrs
	 */
	protected void loadAttributes(Context context, AttributeSet attrs) {
		// Fallback size for both side texts when their size attributes are absent.
		float textSize16 = context.getResources().getDimension(R.dimen.kry_title_default_textsize_small);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBar);
		attrEntity.leftStandardDrawable = typedArray.getResourceId(R.styleable.BaseTitleBar_leftStandardSrc, 0);
		attrEntity.leftStandardText = typedArray.getString(R.styleable.BaseTitleBar_leftStandardText);
		// getResourceId returns defTextColor when the attribute is missing or is not a resource
		// reference.
		attrEntity.leftStandardTextColor = typedArray.getResourceId(R.styleable.BaseTitleBar_leftStandardTextColor,
				defTextColor);
		// getDimension returns pixels. The value goes through DensityUtil.px2dip before it is
		// stored, and the text size setters later apply it as COMPLEX_UNIT_DIP.
		attrEntity.leftStandardTextSize = DensityUtil.px2dip(
				typedArray.getDimension(R.styleable.BaseTitleBar_leftStandardTextSize, textSize16));

		attrEntity.rightStandardDrawable = typedArray.getResourceId(R.styleable.BaseTitleBar_rightStandardSrc, 0);
		attrEntity.rightStandardText = typedArray.getString(R.styleable.BaseTitleBar_rightStandardText);
		attrEntity.rightStandardTextColor = typedArray.getResourceId(R.styleable.BaseTitleBar_rightStandardTextColor,
				defTextColor);
		attrEntity.rightStandardTextSize = DensityUtil.px2dip(
				typedArray.getDimension(R.styleable.BaseTitleBar_rightStandardTextSize, textSize16));

		// The background is a resource id, defaulting to R.color.kry_title_bg_white, and
		// settingViews passes it to setBackgroundResource.
		attrEntity.bgColor = typedArray.getResourceId(R.styleable.BaseTitleBar_bgTitleColor, R.color.kry_title_bg_white);
		attrEntity.isTransStatusbar = typedArray.getBoolean(R.styleable.BaseTitleBar_isTransStatusbar, false);
		// When the bar is inflated from XML, the bottom line is shown by default.
		attrEntity.isShowBottomLine = typedArray.getBoolean(R.styleable.BaseTitleBar_isShowBottomLine, true);
		// No typedArray reads may follow the recycle call.
		typedArray.recycle();
	}

	@Override
	protected void createLayoutViewData() {
		// Copies the view references into the holder returned by getLayoutViews. This runs after
		// the create hooks, so every reference it copies has already been assigned.
		layoutViews = new LayoutViews();
		layoutViews.tabLayout = tabLayout;
		layoutViews.contentLayout = contentLayout;

		layoutViews.llLeftLayout = llLeftLayout;
		layoutViews.llRightLayout = llRightLayout;
		layoutViews.ivLeftStandardImg = ivLeftStandardImg;
		layoutViews.tvLeftStandardText = tvLeftStandardText;
		layoutViews.tvRightStandardText = tvRightStandardText;
		layoutViews.ivRightStandardImg = ivRightStandardImg;
		layoutViews.progressBar = progressBar;
	}

	@Override
	protected void createLeftView() {
		// context is set by initViewLayout before this hook runs, and llLeftLayout has already
		// been looked up by the base class.
		LayoutInflater.from(context).inflate(R.layout.mobileui_layout_left_titlebar, llLeftLayout, true);
		ivLeftStandardImg = (ImageView) llLeftLayout.findViewById(R.id.titlebar_iv_left_standard);
		tvLeftStandardText = (TextView) llLeftLayout.findViewById(R.id.titlebar_tv_left);

		// Both left views report LEFT_STANDARD_TEXT, so a LeftClickCallBack can tell them apart
		// only by the View argument. With no callback set, clicks do nothing.
		ivLeftStandardImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != leftCallBack) {
					leftCallBack.onLeftClick(LEFT_STANDARD_TEXT, v);
				}
			}
		});
		tvLeftStandardText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != leftCallBack) {
					leftCallBack.onLeftClick(LEFT_STANDARD_TEXT, v);
				}
			}
		});
	}

	@Override
	protected void createRightView() {
		LayoutInflater.from(context).inflate(R.layout.mobileui_layout_right_titlebar, llRightLayout, true);
		// The text and the image each sit in their own wrapper layout, and the setters switch the
		// wrappers, not the inner views, to show one or the other.
		llRightTextLayout = (LinearLayout) llRightLayout.findViewById(R.id.titlebar_ll_right_text);
		tvRightStandardText = (Button) llRightLayout.findViewById(R.id.titlebar_tv_right_standard);
		llRightImageLayout = (LinearLayout) llRightLayout.findViewById(R.id.titlebar_ll_right_image);
		ivRightStandardImg = (ImageView) llRightLayout.findViewById(R.id.titlebar_iv_right_standard);

		// Both right views report 0 as the id, so a RightClickCallBack tells them apart by the
		// View argument.
		tvRightStandardText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != rightCallBack) {
					rightCallBack.onRightClick(0, v);
				}
			}
		});
		ivRightStandardImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != rightCallBack) {
					rightCallBack.onRightClick(0, v);
				}
			}
		});
	}

	@Override
	protected void createCenterView() {
		// Only the TabLayout is kept from the center content, and every tab method below works on
		// it.
		View view = LayoutInflater.from(context).inflate(R.layout.mobileui_layout_titlebar_center, llCenterLayout,
				true);
		tabLayout = (TabLayout) view.findViewById(R.id.titlebar_tab_title);
	}

	/**
	 * 关联ViewPager
	 *
	 * @param viewPager
	 */
	public void setupWithViewPager(@Nullable ViewPager viewPager) {
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * tab中插入文字列表
	 *
	 * @param titles
	 */
	public void setTitles(@Nullable List<String> titles) {
		// A null or empty list is ignored and the current tabs stay. Otherwise all tabs are
		// replaced and each is tagged with its index, so ["A", "B"] gives tabs tagged 0 and 1.
		if (titles != null && titles.size() > 0) {
			tabLayout.removeAllTabs();
			for (int i = 0; i < titles.size(); i++) {
				tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)).setTag(i));
			}
		}
	}

	/**
	 * 是否显示指示器
	 *
	 * @param isShowTabIndicator
	 */
	public void setIsShowTabIndicator(boolean isShowTabIndicator) {
		if (isShowTabIndicator) {
			// A shown indicator gets the height DensityUtil.dip2px(2.0F), and a height of 0 hides
			// it.
			tabLayout.setSelectedTabIndicatorHeight(DensityUtil.dip2px(2.0F));
		} else {
			tabLayout.setSelectedTabIndicatorHeight(0);
		}
	}

	/**
	 * 设置tab中文字的颜色
	 *
	 * @param normalColor   普通状态的颜色
	 * @param selectedColor 选中状态下的颜色
	 */
	public void setTabTextColors(@ColorRes int normalColor, @ColorRes int selectedColor) {
		// The arguments are color resource ids, resolved here to color values.
		tabLayout.setTabTextColors(getResources().getColor(normalColor), getResources().getColor(selectedColor));
	}

	/**
	 * 设置tab的选择事件
	 *
	 * @param listener
	 */
	public void addOnTabSelectedListener(@NonNull TabLayout.OnTabSelectedListener listener) {
		tabLayout.addOnTabSelectedListener(listener);
	}

	/**
	 * 设置选定项
	 *
	 * @param position
	 */
	public void setSelect(int position) {
		// getTabAt gives null for a position outside 0..tabCount-1, so requireNonNull throws
		// NullPointerException there.
		Objects.requireNonNull(tabLayout.getTabAt(position)).select();
	}

	/**
	 * 设置背景
	 *
	 * @param resId
	 */
	public void setBgResource(@DrawableRes int resId) {
		contentLayout.setBackgroundResource(resId);
	}

	/**
	 * 设置右侧文字
	 *
	 * @param text
	 */
	public void setRightStandardText(String text) {
		// A null or empty string is ignored. Otherwise the text wrapper is shown and the image
		// wrapper is hidden.
		if (!TextUtils.isEmpty(text)) {
			tvRightStandardText.setText(text);
			llRightTextLayout.setVisibility(VISIBLE);
			llRightImageLayout.setVisibility(GONE);
		}
	}

	/**
	 * 设置右侧文字
	 *
	 * @param resId
	 */
	public void setRightStandardText(@StringRes int resId) {
		// Unlike the String overload, this sets the text without switching the text and image
		// wrappers, and resId 0 is ignored.
		if (resId != 0) {
			tvRightStandardText.setText(resId);
		}
	}

	/**
	 * 设置右侧标准的文本视图的文字大小
	 *
	 * @param size
	 */
	public void setRightStandardTextSize(float size) {
		// The size is in dip, as on the left side.
		if (size != 0) {
			// A size of 0 is ignored, which matches how settingViews skips an unset size.
			tvRightStandardText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		}
	}

	/**
	 * 设置右侧标准的文本视图的文字颜色
	 *
	 * @param resId
	 */
	public void setRightStandardTextColor(@ColorRes int resId) {
		// A value of 0 is ignored, and any other value is treated as a color resource id.
		if (resId != 0) {
			tvRightStandardText.setTextColor(getResources().getColor(resId));
		}
	}

	/**
	 * 设置左侧标准的图片视图
	 *
	 * @param resId
	 */
	public void setLeftStandardImg(@DrawableRes int resId) {
		// The left side has no wrapper layouts, so the image and text views themselves are
		// swapped.
		ivLeftStandardImg.setImageResource(resId);
		tvLeftStandardText.setVisibility(GONE);
		ivLeftStandardImg.setVisibility(VISIBLE);
	}

	/**
	 * 设置右侧标准的图片视图
	 *
	 * @param resId
	 */
	public void setRightStandardImg(@DrawableRes int resId) {
		// Shows the image wrapper and hides the text wrapper, the reverse of
		// setRightStandardText(String).
		ivRightStandardImg.setImageResource(resId);
		llRightTextLayout.setVisibility(GONE);
		llRightImageLayout.setVisibility(VISIBLE);
	}

	/**
	 * 设置左侧文本视图的字符
	 *
	 * @param text
	 */
	public void setLeftStandardText(String text) {
		if (!TextUtils.isEmpty(text)) {
			tvLeftStandardText.setText(text);
			tvLeftStandardText.setVisibility(View.VISIBLE);
			ivLeftStandardImg.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置左侧文本视图的字符
	 *
	 * @param resId
	 */
	public void setLeftStandardText(@StringRes int resId) {
		// Sets the text only and leaves visibility as it is, unlike the String overload. resId 0
		// is ignored.
		if (resId != 0) {
			tvLeftStandardText.setText(resId);
		}
	}

	/**
	 * 设置左侧文本视图的文字大小
	 *
	 * @param size
	 */
	public void setLeftStandardTextSize(float size) {
		if (size != 0) {
			tvLeftStandardText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
		}
	}

	/**
	 * 设置左侧文本视图的文字颜色
	 *
	 * @param resId
	 */
	public void setLeftStandardTextColor(@ColorRes int resId) {
		// Unlike the right-side setter, this does not filter out 0; settingViews checks for 0
		// before it calls here.
		tvLeftStandardText.setTextColor(getResources().getColor(resId));
	}

	/**
	 * 设置进度条进度
	 *
	 * @param progress
	 */
	public void setProgress(int progress) {
		// Negative values are ignored and leave visibility unchanged. Any non-negative value makes
		// the bar visible before the progress is set.
		if (progress >= 0) {
			if (progressBar.getVisibility() != VISIBLE) {
				progressBar.setVisibility(VISIBLE);
			}
			progressBar.setProgress(progress);
		}
	}

	/**
	 * 设置view的可视属性
	 *
	 * @param visibility
	 * @param view
	 */
	public void setChildVisibility(int visibility, @TabTitleBarView int view) {
		// Acts on the inner view for each id. RIGHT_STANDARD_TEXT and RIGHT_STANDARD_IMG therefore
		// change the Button or ImageView, not the wrapper layouts that setRightStandardText and
		// setRightStandardImg toggle.
		switch (view) {
		case LEFT_LAYOUT:
			llLeftLayout.setVisibility(visibility);
			break;
		case LEFT_STANDARD_TEXT:
			tvLeftStandardText.setVisibility(visibility);
			break;
		case LEFT_STANDARD_IMG:
			ivLeftStandardImg.setVisibility(visibility);
			break;
		case RIGHT_LAYOUT:
			llRightLayout.setVisibility(visibility);
			break;
		case RIGHT_STANDARD_TEXT:
			tvRightStandardText.setVisibility(visibility);
			break;
		case RIGHT_STANDARD_IMG:
			ivRightStandardImg.setVisibility(visibility);
			break;
		case BOTTOM_LINE:
			bottomLine.setVisibility(visibility);
			break;
		case BOTTOM_PROGRESSBAR:
			progressBar.setVisibility(visibility);
			break;
		case CENTER_LAYOUT:
			llCenterLayout.setVisibility(visibility);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置view的可点击属性
	 *
	 * @param clickable
	 * @param view
	 */
	public void setChildClickable(boolean clickable, @TabTitleBarView int view) {
		// Uses the same id-to-view mapping as setChildVisibility.
		switch (view) {
		case LEFT_LAYOUT:
			llLeftLayout.setClickable(clickable);
			break;
		case LEFT_STANDARD_TEXT:
			tvLeftStandardText.setClickable(clickable);
			break;
		case LEFT_STANDARD_IMG:
			ivLeftStandardImg.setClickable(clickable);
			break;
		case RIGHT_LAYOUT:
			llRightLayout.setClickable(clickable);
			break;
		case RIGHT_STANDARD_TEXT:
			tvRightStandardText.setClickable(clickable);
			break;
		case RIGHT_STANDARD_IMG:
			ivRightStandardImg.setClickable(clickable);
			break;
		case BOTTOM_LINE:
			bottomLine.setClickable(clickable);
			break;
		case BOTTOM_PROGRESSBAR:
			progressBar.setClickable(clickable);
			break;
		case CENTER_LAYOUT:
			llCenterLayout.setClickable(clickable);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置view的可用属性
	 *
	 * @param enabled
	 * @param view
	 */
	public void setChildEnabled(boolean enabled, @TabTitleBarView int view) {
		// Uses the same id-to-view mapping as setChildVisibility.
		switch (view) {
		case LEFT_LAYOUT:
			llLeftLayout.setEnabled(enabled);
			break;
		case LEFT_STANDARD_TEXT:
			tvLeftStandardText.setEnabled(enabled);
			break;
		case LEFT_STANDARD_IMG:
			ivLeftStandardImg.setEnabled(enabled);
			break;
		case RIGHT_LAYOUT:
			llRightLayout.setEnabled(enabled);
			break;
		case RIGHT_STANDARD_TEXT:
			tvRightStandardText.setEnabled(enabled);
			break;
		case RIGHT_STANDARD_IMG:
			ivRightStandardImg.setEnabled(enabled);
			break;
		case BOTTOM_LINE:
			bottomLine.setEnabled(enabled);
			break;
		case BOTTOM_PROGRESSBAR:
			progressBar.setEnabled(enabled);
			break;
		case CENTER_LAYOUT:
			llCenterLayout.setEnabled(enabled);
			break;
		default:
			break;
		}
	}

	/**
	 * 判断view是否可用
	 *
	 * @param view
	 * @return
	 */
	public boolean isChildUseableable(@TabTitleBarStatusButton int view) {
		// Only RIGHT_STANDARD_TEXT is checked, by reading the Button's clickable flag. Every other
		// id returns true.
		boolean useable = true;
		switch (view) {
		case RIGHT_STANDARD_TEXT:
			useable = tvRightStandardText.isClickable();
			break;
		}
		return useable;
	}

	/**
	 * 设置view能否可用
	 *
	 * @param view
	 * @param useable
	 */
	public void setChildUseableable(@TabTitleBarStatusButton int view, boolean useable) {
		// Only RIGHT_STANDARD_TEXT has an effect: it sets the clickable flag that
		// isChildUseableable reads back. Other ids are ignored.
		switch (view) {
		case RIGHT_STANDARD_TEXT:
			tvRightStandardText.setClickable(useable);
			break;
		}
	}

	/**
	 * 获取view的显示字符
	 *
	 * @param view
	 * @return
	 */
	public CharSequence getText(@TabTitleBarTextView int view) {
		// Ids other than the two standard texts return an empty string.
		CharSequence text = "";
		switch (view) {
		case LEFT_STANDARD_TEXT:
			text = tvLeftStandardText.getText();
			break;
		case RIGHT_STANDARD_TEXT:
			text = tvRightStandardText.getText();
			break;
		}
		return text;
	}

	/**
	 * 透明状态栏的适配处理
	 */
	public void fitTransStatusbar() {
		// Below KitKat nothing changes. Otherwise the content gets a top padding equal to the
		// status bar height from AndroidUtil, and its other three paddings are set to 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			contentLayout.setPadding(0, AndroidUtil.getStatusbarHeight(context), 0, 0);
		}
	}

	/**
	 * 是否显示底部的线
	 *
	 * @param isShowBottomLine
	 */
	public void setShowBottomLine(boolean isShowBottomLine) {
		bottomLine.setVisibility(isShowBottomLine ? VISIBLE : GONE);
	}

	/**
	 * 更改titlebar的视图状态
	 *
	 * @param attrEntity
	 */
	public void changleViews(TitleBarAttrEntity attrEntity) {
		// A null entity is ignored. In settingViews, empty or 0 fields are skipped, so those views
		// keep their earlier text, size, color or image. The background and bottom line are always
		// reapplied, and a false isTransStatusbar does not remove padding that was added before.
		if (null != attrEntity) {
			this.attrEntity = attrEntity;
			settingViews();
		}
	}

	/**
	 * 标题栏左侧(字符、图片)点击回调
	 *
	 * @param leftCallBack
	 */
	public void setLeftCallBack(LeftClickCallBack leftCallBack) {
		this.leftCallBack = leftCallBack;
	}

	/**
	 * 标题栏右侧(字符、图片)点击回调
	 *
	 * @param rightCallBack
	 */
	public void setRightCallBack(RightClickCallBack rightCallBack) {
		this.rightCallBack = rightCallBack;
	}

	@Override
	protected void settingViews() {
		// On each side the text is applied before the image, so when both are given the image ends
		// up shown. For example, with leftStandardText and leftStandardSrc both set,
		// setLeftStandardText shows the text, then setLeftStandardImg hides it and shows the
		// image.
		if (null != attrEntity) {
			if (!TextUtils.isEmpty(attrEntity.leftStandardText)) {
				setLeftStandardText(attrEntity.leftStandardText);
			}
			if (attrEntity.leftStandardTextColor != 0) {
				setLeftStandardTextColor(attrEntity.leftStandardTextColor);
			}
			if (attrEntity.leftStandardTextSize != 0) {
				setLeftStandardTextSize(attrEntity.leftStandardTextSize);
			}
			if (attrEntity.leftStandardDrawable != 0) {
				setLeftStandardImg(attrEntity.leftStandardDrawable);
			}

			if (!TextUtils.isEmpty(attrEntity.rightStandardText)) {
				setRightStandardText(attrEntity.rightStandardText);
			}
			if (attrEntity.rightStandardTextColor != 0) {
				setRightStandardTextColor(attrEntity.rightStandardTextColor);
			}
			if (attrEntity.rightStandardTextSize != 0) {
				setRightStandardTextSize(attrEntity.rightStandardTextSize);
			}
			if (attrEntity.rightStandardDrawable != 0) {
				setRightStandardImg(attrEntity.rightStandardDrawable);
			}
			// bgColor is passed on even when it is 0.
			setBgResource(attrEntity.bgColor);
			if (attrEntity.isTransStatusbar) {
				fitTransStatusbar();
			}
			setShowBottomLine(attrEntity.isShowBottomLine);
		}
	}

	protected LayoutViews getLayoutViews() {
		return layoutViews;
	}

	/**
	 * Returns the entity currently held, so changes to it take effect only when settingViews runs
	 * again, for example through changleViews.
	 */
	protected TitleBarAttrEntity getAttrEntity() {
		return attrEntity;
	}

	/**
	 * Holds the look settings. Text colors, drawables and bgColor are resource ids, and text sizes
	 * are values for the dip-based setters. settingViews skips a text color, size or drawable of
	 * 0.
	 */
	public static class TitleBarAttrEntity {
		public String leftStandardText;
		public int leftStandardTextColor;
		public float leftStandardTextSize;
		public int leftStandardDrawable;
		public String rightStandardText;
		public int rightStandardTextColor;
		public float rightStandardTextSize;
		public int rightStandardDrawable;
		public int bgColor;
		public boolean isShowBottomLine;
		public boolean isTransStatusbar;// 是否使状态栏透明
	}

	/**
	 * A non-static inner class whose private fields are filled directly by the outer class. It
	 * gives subclasses read access to views that are otherwise private.
	 */
	public class LayoutViews {
		private TabLayout tabLayout;
		private RelativeLayout contentLayout;
		private LinearLayout llLeftLayout;
		private RelativeLayout llRightLayout;
		private ImageView ivLeftStandardImg, ivRightStandardImg;
		private TextView tvLeftStandardText;
		private Button tvRightStandardText;
		private ProgressBar progressBar;

		public RelativeLayout getContentLayout() {
			return contentLayout;
		}

		public TabLayout getCenterTabLayout() {
			return tabLayout;
		}

		public ImageView getIvLeftStandardImg() {
			return ivLeftStandardImg;
		}

		public ProgressBar getProgressBar() {
			return progressBar;
		}

		public TextView getTvLeftStandardText() {
			return tvLeftStandardText;
		}

		public ImageView getIvRightStandardImg() {
			return ivRightStandardImg;
		}

		public Button getTvRightStandardText() {
			return tvRightStandardText;
		}

		public LinearLayout getLeftLayout() {
			return llLeftLayout;
		}

		public RelativeLayout getRightLayout() {
			return llRightLayout;
		}
	}

	@TabTitleBarView
	@IntDef({ LEFT_LAYOUT, LEFT_STANDARD_TEXT, LEFT_STANDARD_IMG, RIGHT_LAYOUT, RIGHT_STANDARD_TEXT, RIGHT_STANDARD_IMG,
			BOTTOM_LINE, BOTTOM_PROGRESSBAR, CENTER_LAYOUT })
	@Retention(RetentionPolicy.SOURCE)
	public @interface TabTitleBarView {
	}

	@TabTitleBarStatusButton
	@IntDef({ LEFT_STANDARD_TEXT, LEFT_STANDARD_IMG, RIGHT_STANDARD_TEXT, RIGHT_STANDARD_IMG })
	@Retention(RetentionPolicy.SOURCE)
	public @interface TabTitleBarStatusButton {
	}

	@TabTitleBarTextView
	@IntDef({ LEFT_STANDARD_TEXT, RIGHT_STANDARD_TEXT })
	@Retention(RetentionPolicy.SOURCE)
	public @interface TabTitleBarTextView {
	}

	/**
	 * 标题栏左侧文字/图片点击事件回调
	 *
	 */
	public interface LeftClickCallBack {
		void onLeftClick(@TabTitleBarStatusButton int buttonId, View view);
	}

	/**
	 * 标题栏右侧文字/图片点击事件回调
	 *
	 */
	public interface RightClickCallBack {
		void onRightClick(@TabTitleBarStatusButton int buttonId, View view);
	}
}
