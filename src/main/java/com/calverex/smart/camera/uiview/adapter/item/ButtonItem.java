package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row that is one button (its text, bold or not); a tap reports the row's id. */
public class ButtonItem extends NormaItem<ButtonItem> {
    private String btText;
    private boolean bold;

    public ButtonItem(String id, String btText) {
        setId(id);
        this.btText = btText;
    }

    public String getBtText() {
        return btText;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
