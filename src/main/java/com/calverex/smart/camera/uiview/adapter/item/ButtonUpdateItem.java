package com.calverex.smart.camera.uiview.adapter.item;

/** A button row (such as an update) whose text shows in one of two colours. */
public class ButtonUpdateItem extends NormaItem<ButtonUpdateItem> {

    /** The button text's colour. */
    public enum COLOR {
        BLUE,
        BLACK
    }

    private String btText;
    private COLOR color = COLOR.BLUE;

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    public COLOR getColor() {
        return color;
    }

    public void setColor(COLOR color) {
        this.color = color;
    }
}
