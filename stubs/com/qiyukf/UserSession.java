// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the signed-in visitor's session values
//   (foreign id, token, user info and staff), cleared on logout.
package com.qiyukf;

public final class UserSession {
    private static volatile String foreignId;
    private static volatile String token;
    private static volatile String userInfo;
    private static volatile String staff;

    private UserSession() {
    }

    public static void t(String value) {
        staff = value;
    }

    public static void v(String value) {
        userInfo = value;
    }

    public static void w(String value) {
        foreignId = value;
    }

    public static void y(String value) {
        token = value;
    }
}
