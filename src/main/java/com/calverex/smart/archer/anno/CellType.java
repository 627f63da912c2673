package com.calverex.smart.archer.anno;

/** How an archer cell is drawn: a plain row, or a section header. */
public enum CellType {
    DEFAULT(0),
    HEADER(1);

    private final int index;

    CellType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
