package com.calverex.smart.ipc.panelmore.view;

/** A camera settings page that shows itself again from its presenter's values. */
public interface ICameraUpdateView {
    void updateView();

    void showToast(int resId);
}
