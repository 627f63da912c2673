/*
 * Single-method callback interface that hands its implementer a home id as a long.
 */
package com.calverex.smart.homepage.simple;

public interface OnFamilyChange {
    void onFamilyChange(long homeId);
}
