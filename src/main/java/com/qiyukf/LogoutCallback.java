/*
 * Handles the outcome of a logout request for an AccountManager. On success it logs out through
 * the NIM AuthService and sets UNLOGIN unless the SDK runs in mixed mode. It then passes null to
 * the manager and to UserSession and passes 200 to the manager. On failure it passes the failure
 * code to the manager, and on an exception it passes 408.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.StatusCode;
import com.qiyukf.nimlib.sdk.auth.AuthService;
import com.qiyukf.nimlib.sdk.auth.LoginInfo;
import com.qiyukf.unicorn.UnicornConfigManager;

class LogoutCallback implements RequestCallback {

    public final AccountManager manager;

    public LogoutCallback(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object param) {
        // In mixed mode, both the NIM logout and the UNLOGIN state change are skipped.
        if (!UnicornConfigManager.k().isMixSDK) {
            NIMClient.getService(AuthService.class).logout();
            ConnectionState.a(StatusCode.UNLOGIN);
        }

        AccountManager.a(this.manager, (LoginInfo) null);

        AbsUnicornLog.i("AccountManager", "onForeignLogout status= UNLOGIN");

        AccountManager.a(this.manager, (String) null);
        UserSession.w(null);
        UserSession.y(null);
        UserSession.v(null);
        UserSession.t(null);

        if (UnicornConfigManager.l() != null) {
            UnicornConfigManager.l().f();
        }

        AccountManager.b(this.manager, 200);
    }

    @Override
    public void onFailed(int code) {
        AccountManager.b(this.manager, code);
        AbsUnicornLog.i("AccountManager", "logout is failed code= " + code);
    }

    @Override
    public void onException(Throwable exception) {
        // An exception carries no result code, so 408 is passed in its place.
        AccountManager.b(this.manager, 408);
        AbsUnicornLog.e("AccountManager", "logout is exception=", exception);
    }
}
