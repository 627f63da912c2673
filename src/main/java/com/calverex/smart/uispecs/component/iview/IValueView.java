package com.calverex.smart.uispecs.component.iview;

/**
 * A view that edits one integer value in a range: a picker or a seek bar.
 */
public interface IValueView {

    void setMinValue(int min);

    void setMaxValue(int max);

    void setCurrentValue(int value);

    int getCurrentValue();

    /** The current value as the formatter shows it (the plain number without one). */
    String getFormatString();

    void setFormatter(UIFormatter formatter);

    void setOnChangeListener(OnChangeListener onChangeListener);

    void setStep(int stepValue);

    /** Hears the value change. */
    interface OnChangeListener {
        void onChange(int value);
    }
}
