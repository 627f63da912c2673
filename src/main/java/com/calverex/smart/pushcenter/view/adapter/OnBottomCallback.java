package com.calverex.smart.pushcenter.view.adapter;

/**
 * Told by the alarm list as it scrolls: whether the list has reached its bottom or left it.
 */
public interface OnBottomCallback {
    /** The list is scrolled to its bottom. */
    void onBottom();

    /** The list is not at its bottom. */
    void onOntBotton();
}
