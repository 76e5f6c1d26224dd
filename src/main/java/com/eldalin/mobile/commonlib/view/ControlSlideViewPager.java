/*
 * A ViewPager whose swiping can be switched off. While mCanSlide is false, both touch hooks return
 * false, so the pager neither steals touches from its children nor drags pages.
 */
package com.eldalin.mobile.commonlib.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 功能：可以控制滑到设置的ViewPager
 */
public class ControlSlideViewPager extends ViewPager {
	private boolean mCanSlide=true;
	
	
	public ControlSlideViewPager(Context context) {
		super(context);
	}

	public ControlSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
	
	
	/**
	 * Takes effect from the next touch event. Only touch handling is gated, not other page
	 * changes.
	 */
	public void setCanSlide(boolean canSlide) {
		mCanSlide = canSlide;
	}




	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!mCanSlide){
			return false;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!mCanSlide){
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	
	
}
