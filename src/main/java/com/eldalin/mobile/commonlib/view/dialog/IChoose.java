/*
 * Callback that receives the chosen values on confirm or learns of a cancel.
 */
package com.eldalin.mobile.commonlib.view.dialog;

import java.util.List;

public interface IChoose<T> {
    /**
     * 选择后返回所选择的list
     * @param result
     */
    void confirm(List<T> result);

    /**
     * 点击取消按钮
     */
    void cancel();
}
