/*
 * Receives the result of a login by UID through IUidLoginCallback's success and error callbacks;
 * on success it reads the returned user's uid.
 */
package com.belnovia.belnovia.business.home.ui;

import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;

/**
 * 使用UID进行登录的回调
 */
class UidLoginCallback implements IUidLoginCallback {
    @Override
    public final void onSuccess(User user, long id) {
        user.getUid();
        throw null;
    }

    @Override
    public final void onError(String errorCode, String errorMsg) {
        throw null;
    }
}
