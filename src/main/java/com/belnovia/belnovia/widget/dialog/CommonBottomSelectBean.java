package com.belnovia.belnovia.widget.dialog;

/**
 * One choice of the bottom selection dialog: the text shown and the code it stands for.
 */
public class CommonBottomSelectBean {

    private String itemText;
    private int code;

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
