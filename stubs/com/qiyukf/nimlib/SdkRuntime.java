// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the account the IM SDK is logged in
//   with; null while no one is logged in.
package com.qiyukf.nimlib;

public final class SdkRuntime {
    private static volatile String account;

    private SdkRuntime() {
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String value) {
        account = value;
    }
}
