/*
 * Background task that passes account id, token and a user info's id, data and auth token to
 * UserInfoUpdater.update, along with the given callback.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.util.NamedAsyncTask;

/**
 * 用户信息更新的异步任务
 */

class UserInfoUpdateTask extends NamedAsyncTask<Void, Void, Void> {
    public final String accountId;
    public final String token;
    public final YSFUserInfo userInfo;
    public final RequestCallback callback;

    @Override
    public Void doInBackground(Void[] voids) {
        UserInfoUpdater.update(accountId,
                token,
                userInfo.userId,
                userInfo.data,
                userInfo.authToken,
                callback
        );
        return null;
    }

    public UserInfoUpdateTask(AccountManager outer, String thread, String accountId, String token, YSFUserInfo userInfo, RequestCallback callback) {
        // The thread string goes to the named task base class.
        super(thread);
        this.accountId = accountId;
        this.token = token;
        this.userInfo = userInfo;
        this.callback = callback;
    }
}
