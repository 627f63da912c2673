package com.calverex.stencil.bean;

/**
 * The divider drawn under a menu row: a wide middle divider between groups or a thin one
 * between rows of a group.
 */
public class BorderBean {

    private static final int TYPE_MIDDLE = 1;
    private static final int TYPE_THIN_MIDDLE = 2;

    private final int type;

    private BorderBean(int type) {
        this.type = type;
    }

    public static BorderBean middle() {
        return new BorderBean(TYPE_MIDDLE);
    }

    public boolean isMiddle() {
        return type == TYPE_MIDDLE;
    }

    public boolean isThinMiddle() {
        return type == TYPE_THIN_MIDDLE;
    }
}
