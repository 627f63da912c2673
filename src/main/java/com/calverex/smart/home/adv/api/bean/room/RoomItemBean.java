package com.calverex.smart.home.adv.api.bean.room;

/**
 * An item of a room card's list on the home page (device, scene or hint), drawn in the given style
 * and compared by the card's differ.
 */
public abstract class RoomItemBean {
    private final int style;

    public RoomItemBean(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public abstract boolean isSameContent(RoomItemBean obj);

    public abstract boolean isSameId(RoomItemBean obj);
}
