package com.calverex.smart.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The app's button, themed like the rest of the smart-home screens. */
public class ThingButton extends AppCompatButton {
    public ThingButton(Context context) {
        super(context);
    }

    public ThingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
