/*
 * Holds a button's text and whether it is bold as a SettingItemBean, with plain getters and
 * setters over public fields.
 */
package com.calverex.smart.ipc.panel.api.bean;

public class ButtonItemBean implements SettingItemBean{
    public String btText;
    public boolean isBold;

    public String getBtText() {
        return btText;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }
}
