package com.calverex.thingsmart.rn_share_api;

/** How a share ended: done, cancelled by the user, or failed with a code and message. */
public interface ShareCallback {
    void onSuccess();

    void onCancel();

    void onError(String error, String msg);
}
