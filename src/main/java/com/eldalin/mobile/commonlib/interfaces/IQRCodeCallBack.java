/*
 * Callbacks that start polling a payment's status and show progress, time-out or wait dialogs.
 */
package com.eldalin.mobile.commonlib.interfaces;

public interface IQRCodeCallBack {
    void startGetPayStatus(String paymentNo);
    void showPayProgressDilog();
    void showTimeOutDialog();
    void showPromtWaitDialog();
}
