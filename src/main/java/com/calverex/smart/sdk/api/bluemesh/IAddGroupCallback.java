package com.calverex.smart.sdk.api.bluemesh;

/** The answer to making a group in a mesh: the new group's id, or why it failed. */
public interface IAddGroupCallback {
    void onError(String errorCode, String errorMessage);

    void onSuccess(long groupId);
}
