/*
 * A serializable popup menu entry holding an icon resource id, a title given either as a resource
 * id or as literal text, a selected flag, and a count that the binders use only to show or hide a
 * marker.
 */
package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu;

import java.io.Serializable;

public class IconTextItem implements Serializable{

    /**
     * 图标id
     */
    private int iconId;
    /**
     * 标题id
     */
    private int titleId;
    /**
     * 是否选中
     */
    private boolean isSelect = false;

    /**
     * 标题内容
     */
    private String titleTx;

    /**
     * 显示消息的总数
     */
    private int countSum;

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getCountSum() {
        return countSum;
    }

    public void setCountSum(int countSum) {
        this.countSum = countSum;
    }

    public String getTitleTx() {
        return titleTx;
    }

    /**
     * When titleTx is non-empty, the binders use it instead of titleId.
     */
    public void setTitleTx(String titleTx) {
        this.titleTx = titleTx;
    }

    /**
     * True only when the icon id and title id are both zero or negative and there is no title
     * text; for example, iconId 0, titleId 0 and titleTx null give true.
     */
    public boolean isEmpty(){
        return iconId <= 0 && titleId <= 0 && (titleTx == null || titleTx.isEmpty());
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
