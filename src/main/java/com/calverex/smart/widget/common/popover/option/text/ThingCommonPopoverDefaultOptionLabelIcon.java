package com.calverex.smart.widget.common.popover.option.text;

/** How a popover option's label is drawn: its text size (pixels) and colour. */
public class ThingCommonPopoverDefaultOptionLabelIcon {
    private final int textSize;
    private final int textColor;

    public ThingCommonPopoverDefaultOptionLabelIcon(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }
}
