/*
 * Callback pair for a confirm action and a cancel action.
 */
package com.eldalin.mobile.commonlib.view;

public interface DialogClickListenerInterface{
	public void clickOk();
	
	public void clickCancel();
}
