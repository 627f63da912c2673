package com.calverex.smart.uispecs.component;

import android.widget.TextView;

/** Hears a tag of a CheckedTextTagLayout being selected or unselected by a tap. */
public interface OnTagItemChecked {
    void onItemClick(TextView textView, int position, Object item, boolean isSelected);
}
