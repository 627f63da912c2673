package com.quaretor.hk.member.sdk;

/**
 * Outcome of the member SDK's silent sign-in with a third-party user (register or log in).
 */
public interface HdwyRegLoginListener {
    void success();

    void fail(String msg);
}
