package com.calverex.share.api;

/** The result of a share to an international platform (TikTok...): a result code and message. */
public interface ShareInternationalCallback {
    void callback(int code, String message);
}
