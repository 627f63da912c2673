package com.calverex.smart.nearunlockapi.callback;

/** Answers a near-unlock check or geofence change with a result, or a code and message. */
public interface NearUnlockStatusCallBack {
    void onSuc(boolean result);

    void onFail(int code, String msg);
}
