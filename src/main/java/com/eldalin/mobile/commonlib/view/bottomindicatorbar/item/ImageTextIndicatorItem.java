/*
 * An indicator item that shows an icon and a label from the image-text layout; canSelect returns
 * the flag given to the constructor.
 */
package com.eldalin.mobile.commonlib.view.bottomindicatorbar.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

/**
 * 图片文字的Item
 * 可以继承后自由换布局 实现IIndicatorItem接口即可
 * 资源图片应该要有选中与未选中两种状态
 */
public class ImageTextIndicatorItem implements IIndicatorItem {

  private int   imageId;
  private int   textId;
  private boolean shouldSelectWhenClick;


  public ImageTextIndicatorItem(int imageRes,int textRes, boolean shouldSelectWhenClick) {
    this.imageId = imageRes;
    this.textId = textRes;
    this.shouldSelectWhenClick = shouldSelectWhenClick;
  }

  @Override
  public void  render(View view,boolean isSelect){
    TextView iconView = (TextView) view.findViewById(R.id.tv_indicator_image);
    TextView textView = (TextView) view.findViewById(R.id.tv_indicator_text);
    iconView.setBackgroundResource(imageId);
    textView.setText(textId);
    // A selected item is shown disabled and the others enabled, so the image resource and the text
    // styling must draw the disabled state as the selected look.
    iconView.setEnabled(!isSelect);
    textView.setEnabled(!isSelect);
  }

  @Override
  public View generateView(Context context) {
    return View.inflate(context, R.layout.mobileui_item_indicator_image_text,null);
  }

  @Override
  public boolean canSelect() {
    return shouldSelectWhenClick;
  }
}
