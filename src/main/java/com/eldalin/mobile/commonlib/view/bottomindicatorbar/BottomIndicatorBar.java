/*
 * Builds a bottom tab bar from IIndicatorItem objects through chained calls. reset clears the
 * items, views and state, config queues items, defaultSelect and selectListener set the starting
 * index and the callback, and render creates the views. Child view i belongs to item i, and click
 * handling relies on this through getChildAt. render adds views without removing existing ones, so
 * a new configuration must start with reset.
 */
package com.eldalin.mobile.commonlib.view.bottomindicatorbar;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalin.mobile.commonlib.view.bottomindicatorbar.item.IIndicatorItem;

import java.util.ArrayList;
import java.util.List;

/**
 *  使用姿势
 *  bottomIndicatorBar.reset()
      .defaultSelect(0)
      .selectListener(new BottomIndicatorBar.OnIndicatorSelectListener() {
        @Override
        public void onSelect(int position, boolean selected) {
       //处理点击逻辑
        }
      })
      .config(new ImageTextIndicatorItem(R.drawable.bg_selector_home1,R.string.home, true))
      .config(new ImageTextIndicatorItem(R.drawable.bg_selector_home1,R.string.home, true)).render();
 */
public class BottomIndicatorBar extends LinearLayout {
  /**
   * Index into both items and child views; only defaultSelect, reset and clicks on selectable
   * items change it.
   */
  private int  selectedPosition = 0;
  private List<IIndicatorItem> items = new ArrayList<>();
  private OnIndicatorSelectListener selectListener;

  public BottomIndicatorBar(Context context) {
    super(context);
  }

  public BottomIndicatorBar(Context context,
      @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public BottomIndicatorBar(Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public BottomIndicatorBar reset() {
    items.clear();
    removeAllViews();
    selectedPosition = 0;
    selectListener = null;
    return this;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public BottomIndicatorBar config(IIndicatorItem item) {
    if (item != null) {
      items.add(item);
    }
    return this;
  }

  public BottomIndicatorBar defaultSelect(int position) {
    selectedPosition = position;
    return this;
  }

  public BottomIndicatorBar selectListener(OnIndicatorSelectListener listener){
    selectListener = listener;
    return this;
  }

  public void render() {
    // Throws when no items were configured or when the default index is out of range, for example
    // defaultSelect(3) with three items.
    verifySelectedPositionValid();
    for (int i = 0; i < items.size(); i++) {
      final IIndicatorItem item = items.get(i);
      View view = item.generateView(getContext());
      if (view == null) {
        throw new IllegalArgumentException("The View in IndicatorItem can be null");
      }
      addItemView(view);
      item.render(view, selectedPosition == i);
      handleClick(item, i);
    }
  }

  private void verifySelectedPositionValid() {
    if (selectedPosition < 0 || selectedPosition >= items.size()) {
      throw new IllegalArgumentException("Illegal selectedPosition");
    }
  }

  private void handleClick(final IIndicatorItem item, final int position) {
    getChildAt(position).setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        select(item, position);
      }
    });
  }

  private void select(IIndicatorItem item, int position) {
    // For a selectable item, a repeat click on the current item is ignored. Otherwise every item
    // is re-rendered and the listener gets selected=true, because the comparison runs after the
    // assignment.
    if (item.canSelect()) {
      if (position == selectedPosition) {
        return;
      }
      selectedPosition = position;
      for (int i = 0; i < items.size(); i++) {
        IIndicatorItem indicatorItem = items.get(i);
        indicatorItem.render(getChildAt(i), selectedPosition == i);
      }
      if (selectListener != null) {
        selectListener.onSelect(selectedPosition, selectedPosition == position);
      }

    } else {
      // For a non-selectable item, the selection and rendering stay the same, and the listener
      // gets the clicked position with selected=false; clicking item 2 while 0 is selected reports
      // (2, false).
      if (position == selectedPosition) {
        return;
      }
      if (selectListener != null) {
        selectListener.onSelect(position, selectedPosition == position);
      }
    }
  }

  private void addItemView(View view) {
    // Views inflated without a parent have no layout params, so both item types shown here get
    // weight 1 and share the bar's length equally.
    if (view.getLayoutParams() != null) {
      addView(view);
    } else {
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      params.weight = 1;
      addView(view, params);
    }
  }

  public interface OnIndicatorSelectListener {
    /**
     *
     * @param position 被选中的position
     * @param selected 是否命中了选择,click 事件是否命中 Indicator 项,若未命中,则不开启效果
     */
    void onSelect(int position, boolean selected);
  }
}
