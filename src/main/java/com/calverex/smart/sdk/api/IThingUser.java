package com.calverex.smart.sdk.api;

import com.calverex.smart.android.user.api.ICommonConfigCallback;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.User;

/** The signed-in smart-home account: signing in, its profile and the domains the cloud names for it. */
public interface IThingUser {

    /**
     * Signs in with the app's own user id (registering it first when the cloud doesn't know it);
     * createHome asks for a first home for a new account.
     */
    void loginOrRegisterWithUid(String countryCode, String uid, String passwd, boolean createHome, IUidLoginCallback callback);

    /** The signed-in user, or null. */
    User getUser();

    boolean isLogin();

    void updateNickName(String nickName, IResultCallback callback);

    /** Reads the user's profile from the cloud again. */
    void updateUserInfo(IResultCallback callback);

    /** Asks the cloud for every business's domains; the answer is kept for the FromCache lookup. */
    void queryAllBizDomains(IQurryDomainCallback callback);

    /** The domain kept for the business and key, or null when none was fetched. */
    String queryDomainByBizCodeAndKeyFromCache(String bizCode, String key);

    void queryDomainByBizCodeAndKey(String bizCode, String key, IThingDataCallback<String> callback);

    /** The app's common links (help, privacy, ...). */
    void getCommonServices(ICommonConfigCallback callback);
}
