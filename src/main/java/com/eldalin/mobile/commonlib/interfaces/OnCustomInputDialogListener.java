package com.eldalin.mobile.commonlib.interfaces;

/**
 * Input dialog callbacks; Confirm receives the entered text as a String.
 */
public interface OnCustomInputDialogListener {
    /**
     * 确认button clicked
     * @param num
     */
    void Confirm(String num);
    /**
     * 取消dialog
     */
    void cancel();
}
