/*
 * Model for the loading footer; null text leaves the label as it is.
 */
package com.eldalin.mobile.commonlib.view.smartadapter;

public class VMFooterLoading {

    public VMFooterLoading() {
        this(null);
    }

    public VMFooterLoading(String text) {
        this.text = text;
    }

    public String text;
}
