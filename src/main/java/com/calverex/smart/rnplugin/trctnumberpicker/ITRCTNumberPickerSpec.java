package com.calverex.smart.rnplugin.trctnumberpicker;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/** What the number picker view manager answers: its "values" prop and the change it sends to JS. */
public interface ITRCTNumberPickerSpec<T extends View> {
    void onChange(View v, WritableMap params);

    void setValues(T view, ReadableMap values);
}
