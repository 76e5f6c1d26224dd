package com.eldalin.mobile.commonlib.utils.base64;

import android.util.Base64;

import java.util.regex.Pattern;

/**
 * Decodes Base64 text. Whitespace and line breaks are ignored, the closing '=' padding is optional.
 */
public class BASE64Decoder {

	private static final Pattern BASE64 = Pattern.compile(
			"(?:[A-Za-z0-9+/]{4})*(?:[A-Za-z0-9+/]{2}(?:==)?|[A-Za-z0-9+/]{3}=?)?");

	/**
	 * @throws CEFormatException when the text holds a character outside the Base64 alphabet or
	 *                           ends in a partial group
	 */
	public byte[] decodeBuffer(String inputString) throws CEFormatException {
		String text = inputString.replaceAll("\\s", "");
		if (!BASE64.matcher(text).matches()) {
			throw new CEFormatException("Bad Base64 input");
		}
		return Base64.decode(text, Base64.DEFAULT);
	}
}
