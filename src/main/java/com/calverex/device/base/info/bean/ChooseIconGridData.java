package com.calverex.device.base.info.bean;

/** One cell of the icon chooser's grid: a category title (type 1) or an icon (type 2, its URI). */
public class ChooseIconGridData {
    public static final int TYPE_ICON = 2;

    private int type;
    private String value;
    private boolean selected;

    public ChooseIconGridData(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
