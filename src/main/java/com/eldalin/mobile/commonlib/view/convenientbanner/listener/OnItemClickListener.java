/*
 * Callback that receives the position of a tapped banner item.
 */
package com.eldalin.mobile.commonlib.view.convenientbanner.listener;

/**
 * banner点击的监听
 */
public interface OnItemClickListener {
    public void onItemClick(int position);
}
