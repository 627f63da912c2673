// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served): how the SDK's scan
// screen looks (title bar, reminder dialog and frame colours).
package com.tencent.ocr.sdk.common;

public class CustomConfigUi {

    public String titleBarText;
    public boolean showTitleBar = true;
    public String remindDialogText;
    public int titleColor;
    public int cardFrameColor;
    public int remindConfirmColor;
    public int successRemindTextColor;

    public void setTitleBarText(String text) {
        this.titleBarText = text;
    }

    public void setShowTitleBar(boolean show) {
        this.showTitleBar = show;
    }

    public void setRemindDialogText(String text) {
        this.remindDialogText = text;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }

    public void setCardFrameColor(int color) {
        this.cardFrameColor = color;
    }

    public void setRemindConfirmColor(int color) {
        this.remindConfirmColor = color;
    }

    public void setSuccessRemindTextColor(int color) {
        this.successRemindTextColor = color;
    }
}
