/*
 * Receives the position of the popup item that was clicked.
 */
package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu;

/**
 * @Description: popwindow点击事件后回调的接口,结果通过回调给开发者
 */

public interface PopupWindowCallBack {
    void callback(int position);
}
