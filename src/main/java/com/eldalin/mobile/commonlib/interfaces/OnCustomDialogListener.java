/*
 * Empty class declaring no fields or methods; instances carry no state.
 */
package com.eldalin.mobile.commonlib.interfaces;

public class OnCustomDialogListener {
}
