/*
 * Declares a subscriber type for responses that carry a UserInfoGiftBean. Both callbacks only
 * execute `throw null`, which the language raises as a NullPointerException, so the class handles
 * no response data itself.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoGiftBean;

class UserInfoGiftSubscriber extends GeneralObserverSubscriber<UserInfoGiftBean>{

    @Override
    public void handleServerSuccess(UserInfoGiftBean userInfoBean) {
        // Not expected to be called
        throw null;
    }

    @Override
    public void handleServerFailure(Throwable th, int code, String message) {
        // Not expected to be called
        throw null;
    }
}
