/*
 * IOException subclass that only forwards its message to the parent.
 */
package com.eldalin.mobile.commonlib.utils.base64;

import java.io.IOException;

public class CEFormatException extends IOException {
	public CEFormatException(String s) {
    	super(s);
	}
}
