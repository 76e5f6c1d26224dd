/*
 * A title bar that inflates a fixed layout into itself, with left, right and center slots. The
 * constructors first read XML attributes into a TitleBarAttrEntity (loadAttributes).
 * initViewLayout then inflates the layout, looks up the child views and attaches click listeners
 * that forward to one ClickCallBack field. Finally it stores the child references in a LayoutViews
 * and applies the entity to the views (settingViews). The public setters change single views
 * directly and never update attrEntity, so a later changleViews call applies only the non-zero,
 * non-empty values of the entity passed in.
 */
package com.eldalin.mobile.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.view.utils.ResourceUtils;
import com.eldalin.mobile.mobileui.R;

/**
 * 布局放在了mobileui里面
 */
public class AppTitleBar extends RelativeLayout {
	/**
	 * Fallback color string, parsed with Color.parseColor for each text-color attribute that is
	 * absent from XML.
	 */
	private String defTextColor = "#111111";
	/**
	 * The single receiver for every click in the bar. It is read at click time, so while it is
	 * null, clicks are ignored.
	 */
	private ClickCallBack callBack;

	private TextView centerTextView;
	private ImageView ivLeftImg;
	private TextView tvLeftText;
	private ImageView ivRightImg;
	private TextView tvRightText;
	private RelativeLayout contentLayout;
	/**
	 * Filled by loadAttributes during construction. changleViews may replace it with the caller's
	 * object, which is then held by reference.
	 */
	private TitleBarAttrEntity attrEntity = new TitleBarAttrEntity();
	private LinearLayout llLeftLayout;
	private LinearLayout llRightLayout;
	private LayoutViews layoutViews;
	public interface ClickCallBack{
		public void onLeftClick(View view);

		public void onRightClick(View view);

		public void onCenterClick(View view);
	}
	
	/**
	 * Attributes must be loaded before initViewLayout, because settingViews at its end applies
	 * attrEntity to the freshly inflated children.
	 */
	public AppTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs);
		initViewLayout(context);
	}

	public AppTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs);
		initViewLayout(context);
		
	}

	/**
	 * Text sizes are read as pixels, defaulting to the text_14 or text_16 dimens, and converted to
	 * sp through ResourceUtils.px2sp. This is needed because settingViews applies every size with
	 * COMPLEX_UNIT_SP.
	 */
	private void loadAttributes(Context context, AttributeSet attrs) {
		int dimens16 = getResources().getDimensionPixelSize(R.dimen.text_16);
		int dimens14 = getResources().getDimensionPixelSize(R.dimen.text_14);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AppTitleBar);
		
		// ---------------左边-----------------------
		attrEntity.leftDrawable = a.getResourceId(R.styleable.AppTitleBar_leftSrc, 0);
		attrEntity.leftText = a.getString(R.styleable.AppTitleBar_leftText);
		attrEntity.leftTextColor = a.getColor(R.styleable.AppTitleBar_leftTextColor, Color.parseColor(defTextColor));
		attrEntity.leftTextSize = a.getDimension(R.styleable.AppTitleBar_leftTextSize, dimens14);
		attrEntity.leftTextSize = ResourceUtils.px2sp(context, attrEntity.leftTextSize);

		// ---------------右边-----------------------
		attrEntity.rightDrawable = a.getResourceId(R.styleable.AppTitleBar_rightSrc, 0);
		attrEntity.rightText = a.getString(R.styleable.AppTitleBar_rightText);
		attrEntity.rightTextColor = a.getColor(R.styleable.AppTitleBar_rightTextColor, Color.parseColor(defTextColor));
		attrEntity.rightTextSize = a.getDimension(R.styleable.AppTitleBar_rightTextSize, dimens14);
		attrEntity.rightTextSize = ResourceUtils.px2sp(context, attrEntity.rightTextSize);

		// --------------中间 字----------------------
		attrEntity.centerText = a.getString(R.styleable.AppTitleBar_centerText);
		attrEntity.centerTextColor = a.getColor(R.styleable.AppTitleBar_centerTextColor, Color.parseColor(defTextColor));
		attrEntity.centerTextSize = a.getDimension(R.styleable.AppTitleBar_centerTextSize, dimens16);
		attrEntity.centerTextSize = ResourceUtils.px2sp(context, attrEntity.centerTextSize);
		
		// The background defaults to opaque white. A color attribute whose value is 0 (fully
		// transparent) cannot be told apart from "unset" later, and settingViews skips it.
		attrEntity.bgColor = a.getColor(R.styleable.AppTitleBar_bgColor, Color.parseColor("#FFFFFF"));
		
		// The TypedArray must be recycled only after every value above has been read from it.
		a.recycle();

	}

	private void initViewLayout(Context context) {
		// attachToRoot is true, so the inflated layout becomes a child of this view, and the
		// findViewById calls that follow search inside it.
		LayoutInflater.from(context).inflate(R.layout.mobileui_layout_apptitle_bar, this, true);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_titlebar_layout);
		// The three create methods must run before createLayoutViewData, which copies the view
		// references they assign. They must also run before settingViews, which dereferences those
		// views.
		createLeftView();
		createRightView();
		createCenterView();
		createLayoutViewData();
		settingViews();
	}

	/**
	 * Copies references to the same view objects, not new views. llLeftLayout and llRightLayout
	 * are not included.
	 */
	private void createLayoutViewData() {
		layoutViews = new LayoutViews();
		layoutViews.centerTextView = centerTextView;
		layoutViews.contentLayout = contentLayout;
		layoutViews.ivLeftImg = ivLeftImg;
		layoutViews.ivRightImg = ivRightImg;
		layoutViews.tvLeftText = tvLeftText;
		layoutViews.tvRightText = tvRightText;
		
	}

	private void createLeftView() {
		llLeftLayout = (LinearLayout) findViewById(R.id.ll_left_layout);
		ivLeftImg = (ImageView) findViewById(R.id.iv_left_img);
		tvLeftText = (TextView) findViewById(R.id.tv_left_text);
		// The left image and the left text both report onLeftClick. The clicked view is passed
		// along, so the receiver can tell which one was tapped.
		ivLeftImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The null check runs on each click, so a callback set after construction still
				// takes effect.
				if(AppTitleBar.this.callBack != null){
					AppTitleBar.this.callBack.onLeftClick(v);
				}
			}
		});
		
		tvLeftText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppTitleBar.this.callBack != null){
					AppTitleBar.this.callBack.onLeftClick(v);
				}
			}
		});
	}

	private void createRightView() {
		llRightLayout = (LinearLayout) findViewById(R.id.ll_right_layout);
		ivRightImg = (ImageView) findViewById(R.id.iv_right_img);
		tvRightText = (TextView) findViewById(R.id.tv_right_text);

		// Like the left side, both right views report onRightClick with the tapped view.
		ivRightImg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callBack!=null){
					callBack.onRightClick(v);
				}
			}
		});
		
		tvRightText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callBack!=null){
					callBack.onRightClick(v);
				}
			}
		});
	}

	private void createCenterView() {
		centerTextView = (TextView) findViewById(R.id.tv_centertext);
		// Only the center text view is clickable in the middle slot.
		centerTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callBack!=null){
					callBack.onCenterClick(v);
				}
				
			}
		});
	}

	/**
	 * 初始化标题 
	 * @param title
	 */
	public void setTitle(String title) {
		// A null or empty string is ignored and the previous title stays.
		if(!TextUtils.isEmpty(title)){
			centerTextView.setText(title);
		}
	}
	
	/**
	 * 初始化标题 
	 * @param title
	 */
	public void setTitle(int title) {
		// Resource id 0 is ignored. Any other value is resolved as a string resource by
		// TextView.setText.
		if(title != 0){
			centerTextView.setText(title);
		}
		
	}

	/**
	 * 设置标题字体大小  单位sp
	 * @param titleSize
	 */
	public void setTitleSize(int titleSize) {
		// Interpreted as sp. Unlike the left and right size setters, this one has no zero check,
		// so 0 is applied as well.
		centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
	}

	/**
	 * 设置标题字体颜色
	 * @param titleColor
	 */
	public void setTitleColor(int titleColor) {
		centerTextView.setTextColor(titleColor);
	}
	
	/**
	 * 设置title背景
	 * @param color  如果是颜色的话要是 #AARRGGBB
	 */
	public void setBgColor(int color) {
		// Colors the inner contentLayout, not this view itself. Pass a full ARGB value, since an
		// alpha of 0 makes it transparent.
		contentLayout.setBackgroundColor(color);
	}
	
	/**
	 * 设置右边按钮文字
	 * @param text
	 */
	public void setRightText(String text) {
		if(!TextUtils.isEmpty(text)){
			tvRightText.setText(text);
		}
	}
	/**
	 * 设置右边按钮文字
	 * @param resourceId
	 */
	public void setRightText(int resourceId) {
		// Resource id 0 is ignored, and the current text is kept.
		if(resourceId != 0){
			tvRightText.setText(resourceId);
		}
		
	}
	
	/**
	 * 设置右边按钮字体大小  单位sp
	 * @param textSize
	 */
	public void setRightTextSize(int textSize) {
		// A size of 0 is ignored. Other values are taken as sp.
		if(textSize != 0){
			tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
		
	}
	
	/**
	 * 设置右边字体颜色
	 * @param color
	 */
	public void setRightTextColor(int color) {
		// Color 0 (fully transparent) is ignored, so it cannot be used to hide the text.
		if(color != 0){
			tvRightText.setTextColor(color);
		}
	}
	
	/**
	 * 设置左边有个图片按钮
	 * @param resourceId
	 */
	public void setLeftImg(int resourceId) {
		// There is no zero check, unlike the text setters. The id is passed to setImageResource as
		// given.
		ivLeftImg.setImageResource(resourceId);
	}
	
	/**
	 * 设置右边有个按钮图片 
	 * @param resourceId
	 */
	public void setRightImg(int resourceId) {
		ivRightImg.setImageResource(resourceId);
	}
	
	/**
	 * 设置左边按钮文字
	 * @param left
	 */
	public void setLeftText(String left) {
		if(!TextUtils.isEmpty(left)){
			tvLeftText.setText(left);
		}
	}
	

	/**
	 * 设置左边按钮文字
	 * @param text
	 */
	public void setLeftText(int text) {
		if(text != 0){
			tvLeftText.setText(text);
		}
	}

	/**
	 * 设置左边字体大小  单位sp
	 * @param textSize
	 */
	public void setLeftTextSize(int textSize) {
		if(textSize != 0){
			tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
	}

	/**
	 * 设置左边字体颜色
	 * @param leftColor
	 */
	public void setLeftTextColor(int leftColor) {
		if(leftColor != 0){
			tvLeftText.setTextColor(leftColor);
		}
	}
	
	
	/**
	 * 获取所有布局控件
	 */
	public LayoutViews getLayoutViews() {
		// Returns the snapshot built during construction, which is null before
		// createLayoutViewData has run.
		return layoutViews;
	}
	
	/**
	 * 直接传对象来进行重新绘制布局
	 * @param attrEntity
	 */
	public void changleViews(TitleBarAttrEntity attrEntity) {
		// A null entity is ignored. Otherwise the object is stored by reference and applied. Its
		// fields that are 0 or empty leave the matching view as it was, so this cannot clear text
		// or images.
		if(attrEntity!= null){
			this.attrEntity = attrEntity;
			settingViews();
		}
		
	}
	
	/**
	 * 根据attrEntity直接绘制布局
	 */
	private void settingViews() {
		// Applies each field only when it is non-empty (text) or non-zero (colors, sizes,
		// drawables). For example, an entity whose only set field is centerText "Home" changes
		// just the center text. Sizes are applied in sp.
		if(attrEntity != null){
			if (!TextUtils.isEmpty(this.attrEntity.centerText)) {
				centerTextView.setText(attrEntity.centerText);
			}
			if (attrEntity.centerTextColor != 0) {
				centerTextView.setTextColor(attrEntity.centerTextColor);
			}
			if (attrEntity.centerTextSize != 0) {
				centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, attrEntity.centerTextSize);
			}
			
			if (!TextUtils.isEmpty(this.attrEntity.leftText)) {
				tvLeftText.setText(attrEntity.leftText);
			}
			if (attrEntity.leftTextColor != 0) {
				tvLeftText.setTextColor(attrEntity.leftTextColor);
			}
			if (attrEntity.leftTextSize != 0) {
				tvLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, attrEntity.leftTextSize);
			}
			if (attrEntity.leftDrawable != 0) {
				ivLeftImg.setImageResource(attrEntity.leftDrawable);
			}
			if (!TextUtils.isEmpty(this.attrEntity.rightText)) {
				tvRightText.setText(attrEntity.rightText);
			}
			if (attrEntity.rightTextColor != 0) {
				tvRightText.setTextColor(attrEntity.rightTextColor);
			}
			if (attrEntity.rightTextSize != 0) {
				tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, attrEntity.rightTextSize);
			}
			if (attrEntity.rightDrawable != 0) {
				ivRightImg.setImageResource(attrEntity.rightDrawable);
			}
			if(attrEntity.bgColor != 0){
				contentLayout.setBackgroundColor(attrEntity.bgColor);
			}
		}
	}
	
	
	/**
	 * Replaces any previous callback. Passing null turns click forwarding off.
	 */
	public void setOnClickTitleBar(ClickCallBack callBack){
		this.callBack = callBack;
	}
	
	
	/**
	 * A non-static holder of read-only accessors. Its fields are assigned directly by the
	 * enclosing bar in createLayoutViewData.
	 */
	public class LayoutViews {
		private RelativeLayout contentLayout;
		private TextView centerTextView;
		private ImageView ivLeftImg;
		private TextView tvLeftText;
		private ImageView ivRightImg;
		private TextView tvRightText;

		public RelativeLayout getContentLayout() {
			return contentLayout;
		}

		public TextView getCenterTextView() {
			return centerTextView;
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
		
	}
	/**
	 * AppTitleBar属性实体类
	 */
	public static class TitleBarAttrEntity {
		/**
		 * Drawables are resource ids, colors are ARGB ints and sizes are in sp. A value of 0 or an
		 * empty string means "leave the view unchanged" in settingViews.
		 */
		public int leftDrawable;
		public String leftText;
		public float leftTextSize;
		public int leftTextColor;
		public String rightText;
		public float rightTextSize;
		public int rightTextColor;
		public String centerText;
		public float centerTextSize;
		public int centerTextColor;
		public int rightDrawable;
		public int bgColor;
	}
}
