package com.calverex.android.universal.base;

/** What a mini-app call answers: errorCode 0 with data, or an error code and message (with the inner one it came from). */
public class ThingPluginResult<T> {
    public int errorCode;
    public String errorMsg;
    public T data;
    public ExtBean innerError;

    /** The error of the layer below that made the call fail. */
    public static class ExtBean {
        public String errorCode;
        public String errorMsg;
    }
}
