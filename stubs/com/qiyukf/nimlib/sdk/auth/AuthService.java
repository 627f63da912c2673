// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the IM login service. Local is the one
//   this app has: there is no IM server, so logging out only forgets the account.
package com.qiyukf.nimlib.sdk.auth;

import com.qiyukf.nimlib.SdkRuntime;

public interface AuthService {
    void logout();

    final class Local implements AuthService {
        @Override
        public void logout() {
            SdkRuntime.setAccount(null);
        }
    }
}
