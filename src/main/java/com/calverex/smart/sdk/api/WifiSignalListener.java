package com.calverex.smart.sdk.api;

/** Hears the Wi-Fi signal a device reports when asked for it. */
public interface WifiSignalListener {
    /** The signal as the device gives it (a percentage or dBm value, as text). */
    void onSignalValueFind(String signal);

    void onError(String errorCode, String errorMsg);
}
