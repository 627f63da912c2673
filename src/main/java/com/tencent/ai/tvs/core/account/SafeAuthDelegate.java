/*
 * Wraps an AuthDelegate that may be null, so callers need no null checks. The getters always
 * return an object, using an empty one when the delegate is missing or returns null. Action calls
 * are forwarded only when a delegate exists and are otherwise dropped without invoking the
 * callback.
 */
package com.tencent.ai.tvs.core.account;

import androidx.annotation.VisibleForTesting;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.core.common.TVSCallback;

public class SafeAuthDelegate implements AuthDelegate {

    /**
     * Set once at construction. It may stay null for the wrapper's whole lifetime.
     */
    private final AuthDelegate delegate;

    public SafeAuthDelegate(AuthDelegate delegate){
        DMLog.i("SafeAuthDelegate", "SafeAuthDelegate: delegate = ["+delegate+"]");
        this.delegate = delegate;
    }

    @Override
    public TVSAccountInfo getAccountInfo() {
        // A fresh TVSAccountInfo has empty strings, a null platform and expiry -1, so callers see
        // an empty account instead of null.
        TVSAccountInfo accountInfo = delegate != null ? delegate.getAccountInfo() : null;
        if (accountInfo == null) {
            accountInfo = new TVSAccountInfo();
        }
        // Tokens are left out of the log
        DMLog.i("SafeAuthDelegate", "getAccountInfo: platform = ["+accountInfo.getPlatform()+"], openID = ["+accountInfo.getOpenID()+"]");
        return accountInfo;
    }

    @Override
    public TVSUserInfo getUserInfo() {
        final TVSUserInfo userInfo = delegate != null ? delegate.getUserInfo() : null;
        // Same fallback as getAccountInfo, without logging.
        return userInfo == null ? new TVSUserInfo() : userInfo;
    }

    @Override
    public void tvsLogout() {
        if (delegate != null) {
            delegate.tvsLogout();
        }
    }

    @Override
    public void tvsQQOpenLogin(TVSCallback callback) {
        if (delegate != null) {
            delegate.tvsQQOpenLogin(callback);
        }
    }

    @Override
    public void tvsQQTokenVerify(TVSCallback callback) {
        if (delegate != null) {
            delegate.tvsQQTokenVerify(callback);
        }
    }

    @Override
    public void tvsSetPhoneNumber(String number) {
        if (delegate != null) {
            delegate.tvsSetPhoneNumber(number);
        }
    }

    @Override
    public void tvsWXLogin(TVSCallback callback) {
        if (delegate != null) {
            delegate.tvsWXLogin(callback);
        }
    }

    @Override
    public void tvsWXTokenRefresh(TVSCallback callback) {
        if (delegate != null) {
            delegate.tvsWXTokenRefresh(callback);
        }
    }

    /**
     * Returns the wrapped delegate, possibly null, so tests can check what was passed in.
     */
    @VisibleForTesting
    public AuthDelegate getDelegate() {
        return delegate;
    }
}
