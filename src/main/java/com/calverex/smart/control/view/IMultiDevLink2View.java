package com.calverex.smart.control.view;

/** The multi-control page as its presenter drives it: one page per switch of the device. */
public interface IMultiDevLink2View {
    /** The presenter's switch pages changed. */
    void notifyFragmentAdapter();

    /** The switch page shown now. */
    int getCurrentPosition();

    /** Shows the switch page at this position. */
    void currentPosition(int position);
}
