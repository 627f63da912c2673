package com.calverex.smart.ipc.panelmore.utils;

import android.widget.EditText;
import android.widget.NumberPicker;

/** Colours a number picker's numbers. */
public final class NumberPickerUtils {

    private NumberPickerUtils() {
    }

    public static void setNumberPickerTextColor(NumberPicker picker, int color) {
        picker.setTextColor(color);
        for (int i = 0; i < picker.getChildCount(); i++) {
            if (picker.getChildAt(i) instanceof EditText) {
                ((EditText) picker.getChildAt(i)).setTextColor(color);
            }
        }
    }
}
