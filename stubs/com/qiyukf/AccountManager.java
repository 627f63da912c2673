// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the customer-service login: the IM
//   login info and account kept, and the outcome of a logout logged.
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;

public class AccountManager {
    private LoginInfo loginInfo;
    private String account;

    public static void a(AccountManager manager, LoginInfo info) {
        manager.loginInfo = info;
    }

    public static void a(AccountManager manager, String account) {
        manager.account = account;
        AccountHolder.setAccount(account);
    }

    /** The logout ended with code (200: done). */
    public static void b(AccountManager manager, int code) {
        AbsUnicornLog.i("AccountManager", "logout finished, code= " + code);
    }
}
