package com.calverex.smart.widget.common.popover.option;

import com.calverex.smart.widget.common.popover.option.text.ThingCommonPopoverDefaultOptionLabelIcon;

/** One option of a list popover: the label's look and its text. */
public class ThingCommonPopoverOption {
    private final ThingCommonPopoverDefaultOptionLabelIcon label;
    private final String text;

    public ThingCommonPopoverOption(ThingCommonPopoverDefaultOptionLabelIcon label, String text) {
        this.label = label;
        this.text = text;
    }

    public ThingCommonPopoverDefaultOptionLabelIcon getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }
}
