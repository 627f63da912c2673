package com.calverex.smart.rnplugin.trctgesturelockviewmanager;

import android.view.View;

import com.facebook.react.bridge.WritableMap;

/** What the gesture lock view manager answers: its props and the finished gesture it sends to JS. */
public interface ITRCTGestureLockViewManagerSpec<T extends View> {
    void onGestureEnd(View view, WritableMap arg);

    void setMinDrawableCount(T view, int minDrawableCount);

    void setPassword(T view, String password);
}
