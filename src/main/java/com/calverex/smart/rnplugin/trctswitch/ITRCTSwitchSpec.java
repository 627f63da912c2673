package com.calverex.smart.rnplugin.trctswitch;

import android.view.View;

import com.facebook.react.bridge.WritableMap;

/** What the switch view manager answers: its "value" prop and the change it sends to JS. */
public interface ITRCTSwitchSpec<T extends View> {
    void onChange(View view, WritableMap event);

    void setValue(T view, boolean value);
}
