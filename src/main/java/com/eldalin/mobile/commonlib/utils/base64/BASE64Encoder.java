package com.eldalin.mobile.commonlib.utils.base64;

import android.util.Base64;

/**
 * Encodes bytes as Base64 text on a single line.
 */
public class BASE64Encoder {

	public String encode(byte[] buf) {
		return Base64.encodeToString(buf, Base64.NO_WRAP);
	}
}
