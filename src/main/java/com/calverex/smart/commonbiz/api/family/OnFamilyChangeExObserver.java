package com.calverex.smart.commonbiz.api.family;

/** A family change observer that also hears of the current family's renaming and removal. */
public interface OnFamilyChangeExObserver extends OnFamilyChangeObserver {
    void onCurrentFamilyNameChanged(String name);

    void onCurrentFamilyRemoved(long familyId, String familyName, boolean removedByUser);

    /** The user is left without any family. */
    void onNotifyNoneFamily();
}
