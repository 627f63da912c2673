package com.calverex.utilscore.callback;

/** Told which button of a permission rationale dialog the user chose. */
public interface InnerRationaleCallbacks {
    void onRationaleAccepted();

    void onRationaleDenied();
}
