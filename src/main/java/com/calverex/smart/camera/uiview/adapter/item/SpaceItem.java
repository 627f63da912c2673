package com.calverex.smart.camera.uiview.adapter.item;

/** A blank gap row between groups in a camera settings list. */
public class SpaceItem implements IDisplayableItem<SpaceItem> {
    /** The gap's height in dp; 0 keeps the row layout's own height. */
    private int height;

    public SpaceItem() {
    }

    public SpaceItem(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    /** A gap has no id of its own. */
    @Override
    public String getId() {
        return null;
    }
}
