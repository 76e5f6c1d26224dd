package com.eldalin.mobile.commonlib.view.bottomindicatorbar.item;

import android.content.Context;
import android.view.View;

/**
 *  底部choose bar 子项
 */
public interface IIndicatorItem {

  /**
   * 生成底部每一个选项的View视图, 若 tabItem 的 LayoutParams 为空, 默认设置 LayoutParams.MATCH_PARENT LayoutParams.MATCH_PARENT
   * @param context
   * @return tabItem 的 View 视图
   */
  View generateView(Context context);

  /**
   * 渲染内容
   * @param isSelect 是否为选中状态
   */
  void render(View view, boolean isSelect);

  /**
   * 是否可以切换选项
   */
  boolean canSelect();
}
