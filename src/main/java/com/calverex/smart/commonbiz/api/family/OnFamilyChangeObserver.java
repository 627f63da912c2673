package com.calverex.smart.commonbiz.api.family;

/** Told when the user's current family (home) changes. */
public interface OnFamilyChangeObserver {
    void onFamilyShift(long familyId, String familyName);
}
