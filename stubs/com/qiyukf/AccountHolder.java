// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the customer-service account signed in
//   on this phone; null while none is.
package com.qiyukf;

public final class AccountHolder {
    private static volatile String account;

    private AccountHolder() {
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String value) {
        account = value;
    }
}
