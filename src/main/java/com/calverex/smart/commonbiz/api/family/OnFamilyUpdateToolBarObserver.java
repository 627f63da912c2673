package com.calverex.smart.commonbiz.api.family;

/**
 * Told when the home toolbar switches between showing the family name (true) and the user's
 * avatar (false).
 */
public interface OnFamilyUpdateToolBarObserver {
    void onToolbarUpdate(boolean showFamilyName);
}
