// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): handles the login packets of the IM
//   link (autoLogin: the login came from the saved account).
package com.qiyukf;

public class LoginHandlerImpl extends LoginHandler {
    public final boolean autoLogin;

    public LoginHandlerImpl(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
