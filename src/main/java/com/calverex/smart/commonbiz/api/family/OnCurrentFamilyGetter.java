package com.calverex.smart.commonbiz.api.family;

/** Gets the current family's id and name once they are known. */
public interface OnCurrentFamilyGetter {
    void onCurrentFamilyInfoGet(long familyId, String familyName);
}
