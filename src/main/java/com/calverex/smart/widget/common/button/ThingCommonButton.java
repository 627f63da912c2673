package com.calverex.smart.widget.common.button;

import android.content.Context;
import android.util.AttributeSet;

import com.calverex.smart.widget.ThingButton;

/** The smart-home screens' main action button (confirm, next, connect). */
public class ThingCommonButton extends ThingButton {
    public ThingCommonButton(Context context) {
        super(context);
    }

    public ThingCommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThingCommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
