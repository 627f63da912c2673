// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the login state of the IM link.
package com.qiyukf.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, CONNECTING, LOGINING, LOGINED, NET_BROKEN, KICKOUT
}
