/*
 * A TabLayout whose tabs show the given titles in a custom segmented layout: the first tab uses
 * left-edge backgrounds, the last uses right-edge ones, and the rest use centre ones. setTitle
 * builds or reuses the tabs and tags each label with its position kind. A selection listener added
 * at construction reads that tag to switch the label between pressed and normal background, colour
 * and bold state. Label width depends on how many titles there are.
 */
package com.eldalin.mobile.commonlib.view.tablayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.utils.DensityUtil;
import com.eldalin.mobile.mobileui.R;

import java.util.ArrayList;
import java.util.List;

public class TitleTabLayout extends TabLayout {

	private List<String> titles;
	/**
	 * Position tags stored on each label. The listener compares them with == against these same
	 * Integer objects, which were set as the tags.
	 */
	private Integer START = 0;
	private Integer NORMAL = 1;
	private Integer END = 2;

	
	public TitleTabLayout(Context context) {
		super(context);
		init();
	}

	public TitleTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TitleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		titles = new ArrayList<>();
		addOnTabSelectedListener(new OnTabSelectedListener() {
			@Override
			public void onTabSelected(Tab tab) {
				if (tab != null && tab.getCustomView() != null) {
					TextView tab_text = (TextView) tab.getCustomView()
							.findViewById(R.id.mobileui_title_tab_text);
					tab_text.getPaint().setFakeBoldText(true);
					tab_text.setTextColor(getResources().getColor(R.color.kry_gray_c1));
					// A label without a tag falls through to the centre background.
					Integer pos = (Integer) tab_text.getTag();
					if (pos == START) {
						tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_left_pressed);
					}else if(pos == END){
						tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_right_pressed);
					}else{
						tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_center_pressed);
					}
				}
			}
	
			@Override
			public void onTabUnselected(Tab tab) {
				if (tab != null && tab.getCustomView() != null) {
					TextView tab_text = (TextView) tab.getCustomView()
							.findViewById(R.id.mobileui_title_tab_text);
					tab_text.setTextColor(getResources().getColor(R.color.kry_c0));
					tab_text.getPaint().setFakeBoldText(false);
					Integer pos = (Integer) tab_text.getTag();
					
					if (pos == START) {
						tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_left_normal);
					}else if(pos == END){
						tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_right_normal);
					}else{
						tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_center_normal);
					}
				}
			}
	
			@Override
			public void onTabReselected(Tab tab) {
	
			}
		});
	}
	
	/**
	 * Links the ViewPager first so its tabs exist, then replaces their views with the titled ones.
	 */
	public void setupWithViewPager(@Nullable ViewPager viewPager,List<String> titles) {
		super.setupWithViewPager(viewPager);
		setTitle(titles);
	}
	
	public void setTitle(List<String> titles){
		this.titles = titles;
		// Null or empty titles are stored but leave the tabs untouched.
		if (this.titles == null || this.titles.isEmpty()) {
			return;
		}
		
		boolean isChangeChild;
		// If there are as many titles as existing tabs, those tabs are restyled in place. Any
		// other count creates new tabs and appends them after the tabs already there.
		if (this.titles.size() == getTabCount()) {
			isChangeChild = true;
		}else{
			isChangeChild = false;
		}

		for (int i = 0; i < this.titles.size(); i++) {
			String title = titles.get(i);
			Tab tab;
			if (isChangeChild) {
				tab = getTabAt(i);
			}else{
				tab = newTab();
				
			}
			
			tab.setCustomView(R.layout.mobileui_theme_tablayout_item);
			if (tab.getCustomView() != null) {
				TextView tab_text = (TextView) tab.getCustomView()
						.findViewById(R.id.mobileui_title_tab_text);
				tab_text.setText(title);
				// The first tab is styled pressed and the rest normal, whichever tab is currently
				// selected; bold is not set here.
				if (i == 0) {
					tab_text.setTag(START);
					tab_text.setTextColor(getResources().getColor(R.color.kry_gray_c1));
					tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_left_pressed);
				}else if(i == this.titles.size() - 1){
					tab_text.setTag(END);
					tab_text.setTextColor(getResources().getColor(R.color.kry_c0));
					tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_right_normal);
				}else{
					tab_text.setTag(NORMAL);
					tab_text.setTextColor(getResources().getColor(R.color.kry_c0));
					tab_text.setBackgroundResource(R.drawable.mobileui_tablayout_item_center_normal);
				}
				
				ViewGroup.LayoutParams layoutParams = tab_text.getLayoutParams();
				// Label width in dp: 2 titles give 90, 3 give 60, and any other count gives 54,
				// converted to pixels with DensityUtil.
				if (this.titles.size() == 2) {
					layoutParams.width = DensityUtil.dip2px(90.0F);
				}else if(this.titles.size() == 3){
					layoutParams.width = DensityUtil.dip2px(60.0F);
				}else{
					layoutParams.width = DensityUtil.dip2px(54.0F);
				}
				tab_text.setLayoutParams(layoutParams);
			}


			// Reused tabs are already attached, so only new ones are added.
			if (!isChangeChild) {
				addTab(tab);
			}
		}

		invalidate();
	}
}
