package com.calverex.smart.family.callback;

/**
 * Hears whether a membership call went through.
 */
public interface IFamilyMemberResultCallback {
    void onSuccess();

    void onError(String errorCode, String error);
}
