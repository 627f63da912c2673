/*
 * Declares a subscriber type for responses that carry a UserInfoBean. Both callbacks only execute
 * `throw null`, which raises a NullPointerException, so the class handles no response data itself.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;

class UserInfoSubscriber extends GeneralObserverSubscriber<UserInfoBean>{

    @Override
    public void handleServerSuccess(UserInfoBean userInfoBean) {
        // Not expected to be called
        throw null;
    }

    @Override
    public void handleServerFailure(Throwable th, int code, String message) {
        // Not expected to be called
        throw null;
    }
}
