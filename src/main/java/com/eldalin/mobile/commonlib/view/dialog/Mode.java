/*
 * Selection modes: SINGLE keeps at most one row checked, MULTI toggles each row independently.
 */
package com.eldalin.mobile.commonlib.view.dialog;

public enum  Mode {
    SINGLE,MULTI;
}
