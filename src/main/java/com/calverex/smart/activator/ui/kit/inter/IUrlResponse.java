package com.calverex.smart.activator.ui.kit.inter;

/** The answer to a request for a web page's address: a code ("0" when found), a message and the address. */
public interface IUrlResponse {
    void onResponse(String code, String msg, String url);
}
