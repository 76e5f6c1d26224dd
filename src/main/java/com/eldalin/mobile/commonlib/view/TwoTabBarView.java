/*
 * A tab bar with two radio buttons, inflated from a layout, that reports the button that became
 * checked as CHECKED_LEFT (1) or CHECKED_RIGHT (2). Each constructor calls initView, which finds
 * both buttons and attaches check listeners. init then sets the labels and the callback, and
 * setTitle can change one label later. Checks made before a listener is supplied are not reported.
 */
package com.eldalin.mobile.commonlib.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.eldalin.mobile.mobileui.R;

public class TwoTabBarView extends LinearLayout{
	public static final int CHECKED_LEFT=1;
	public static final int CHECKED_RIGHT=2;
	
	private RadioButton rbLeft,rbRight;
	private ICheckedListenner listener;
	
	public TwoTabBarView(Context context) {
		super(context);
		initView();
	}

	public TwoTabBarView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TwoTabBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView(){
		View v=inflate(getContext(), R.layout.mobileui_two_tabbar_view, this);
		rbLeft= (RadioButton) v.findViewById(R.id.mobileui_rb_two_tabbar_left);
		rbRight= (RadioButton) v.findViewById(R.id.mobileui_rb_two_tabbar_right);
		rbLeft.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking is ignored, so only the button that becomes checked produces a
				// callback.
				if(listener!=null && isChecked){
					listener.checked(CHECKED_LEFT);
				}
			}
		});
		
		rbRight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(listener!=null && isChecked){
					listener.checked(CHECKED_RIGHT);
				}
			}
		});
	}
	
	public void init(String left,String right,ICheckedListenner listener){
		// A null listener leaves any earlier one in place; the labels are set either way.
		if(listener!=null){
			this.listener=listener;
		}
		rbLeft.setText(left);
		rbRight.setText(right);
	}

	/**
	 * 设置标题
	 * 
	 * @param title 标题内容
	 * @param position 位置1或2，对应左或右
	 */
	public void setTitle(String title,int position){
		// Positions other than 1 and 2 are ignored, and neither label changes.
		if(position!=CHECKED_LEFT&&position!=CHECKED_RIGHT){
			return;
		}
		if(position==CHECKED_LEFT){
			rbLeft.setText(title);
		}else if(position==CHECKED_RIGHT){
			rbRight.setText(title);
		}
	}
	
	public interface ICheckedListenner{
		/**
		 * 选择后通知
		 * @param position 选择的位置 {@link #CHECKED_LEFT} or {@link #CHECKED_RIGHT}
		 */
		void checked(int position);
	}
}
