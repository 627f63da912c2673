package com.calverex.smart.uispecs.component.iview;

/**
 * A view that shows one formatted value between a left and a right tap area.
 */
public interface IDisplayView {

    void setCurrentValue(String value);

    /** The value as shown, after the formatter. */
    String getFormatString();

    void setFormatter(UIFormatter formatter);

    void setOnLRClickListener(OnLRClickListener listener);

    /** Hears taps on the left and right areas. */
    interface OnLRClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
