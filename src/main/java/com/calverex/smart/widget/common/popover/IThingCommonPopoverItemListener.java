package com.calverex.smart.widget.common.popover;

/** Hears an option of a list popover being tapped: its place in the list and its text. */
public interface IThingCommonPopoverItemListener {
    void onItemClick(int position, String option);
}
