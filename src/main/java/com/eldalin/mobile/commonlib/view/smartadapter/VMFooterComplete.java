/*
 * Model for the end-of-list footer; null text leaves the label as it is.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

public class VMFooterComplete {

    public VMFooterComplete() {
        this(null);
    }

    public VMFooterComplete(String text) {
        this.text = text;
    }

    public String text;
}
