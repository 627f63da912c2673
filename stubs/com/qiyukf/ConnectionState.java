// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the state of the IM link and whether
//   the UI process is bound to it.
package com.qiyukf;

import com.qiyukf.nimlib.sdk.StatusCode;

public final class ConnectionState {
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile boolean active;

    private ConnectionState() {
    }

    public static void a(StatusCode code) {
        status = code;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
