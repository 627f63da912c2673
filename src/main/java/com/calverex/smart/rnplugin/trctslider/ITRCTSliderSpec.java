package com.calverex.smart.rnplugin.trctslider;

import android.view.View;

import com.facebook.react.bridge.WritableMap;

/** What the slider view manager answers: its props and the events it sends to JS. */
public interface ITRCTSliderSpec<T extends View> {
    void onChange(View view, WritableMap event);

    void onSlidingComplete(View view, WritableMap event);

    void setEnabled(T view, boolean enabled);

    void setMaximumValue(T view, double maximumValue);

    void setMinimumValue(T view, double minimumValue);

    void setProgress(T view, int progress);

    void setStep(T view, double step);

    void setValue(T view, double value);
}
