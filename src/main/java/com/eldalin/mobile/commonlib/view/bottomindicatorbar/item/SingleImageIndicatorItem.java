/*
 * An indicator item that shows one image from the single-image layout; canSelect returns the
 * constructor flag, so with false a click only notifies the listener.
 */
package com.eldalin.mobile.commonlib.view.bottomindicatorbar.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.eldalin.mobile.mobileui.R;

/**
 * 代表着单图片的Item
 */
public class SingleImageIndicatorItem implements IIndicatorItem {

  private int   imageId;
  private boolean shouldSelectWhenClick;


  public SingleImageIndicatorItem(int imageRes, boolean shouldSelectWhenClick) {
    this.imageId = imageRes;
    this.shouldSelectWhenClick = shouldSelectWhenClick;
  }

  @Override
  public void  render(View view,boolean isSelect){
    ImageView imageView = (ImageView) view.findViewById(R.id.iv_indicator_image);
    // isSelect is not used here, so the same image appears whether or not the item is selected.
    imageView.setImageResource(imageId);
  }

  @Override
  public View generateView(Context context) {
    return View.inflate(context, R.layout.mobileui_item_indicator_single_image,null);
  }

  @Override
  public boolean canSelect() {
    return shouldSelectWhenClick;
  }
}
