package com.calverex.smart.uispecs.component;

import android.widget.TextView;

/** How a tag layout shows its items: a tag's text when made, and its look when (un)selected. */
public interface BindProperty {
    void onCreateBindProperty(TextView textView, Object item);

    void onUpdateBindProperty(TextView textView, Object item, boolean isSelected);
}
