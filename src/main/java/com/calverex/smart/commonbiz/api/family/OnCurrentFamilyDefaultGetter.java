package com.calverex.smart.commonbiz.api.family;

/** A current family getter that is answered on errors too, with the family the error names. */
public interface OnCurrentFamilyDefaultGetter extends OnCurrentFamilyGetter {
}
