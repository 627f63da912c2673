package com.calverex.smart.camera.uiview.adapter.item;

/** A settings row of plain text; a tap reports the row's id. */
public class TextItem extends NormaItem<TextItem> {
    private final String btText;

    public TextItem(String id, String btText) {
        setId(id);
        this.btText = btText;
    }

    public String getBtText() {
        return btText;
    }
}
