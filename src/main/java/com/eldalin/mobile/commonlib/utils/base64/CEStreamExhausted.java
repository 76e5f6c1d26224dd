/*
 * IOException subclass with no message and no members of its own.
 */
package com.eldalin.mobile.commonlib.utils.base64;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
