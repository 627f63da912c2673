package com.calverex.smart.familylist.ui.widget;

/** Hears that the family popup closed. */
public interface OnPopDismissListener {
    void onDismiss();
}
