package com.eldalin.mobile.commonlib.view.dialog;

/**
 * 选择弹框中的一项：展示的文字和是否已选中
 */
public class Item {
    private String name;
    private boolean checked;

    public Item(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
