package com.calverex.smart.camera.uiview.adapter.item;

/** A button row (such as an update) whose text shows in one of two colours. */
public class ButtonUpdateItem extends NormaItem<ButtonUpdateItem> {

    /** The button text's colour. */
    public enum ButtonColor {
        BLUE,
        BLACK
    }

    private String btText;
    private ButtonColor color = ButtonColor.BLUE;

    public ButtonUpdateItem(String id, String btText, ButtonColor color) {
        setId(id);
        this.btText = btText;
        this.color = color;
    }

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    public ButtonColor getColor() {
        return color;
    }

    public void setColor(ButtonColor color) {
        this.color = color;
    }
}
