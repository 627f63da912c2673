package com.calverex.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.android.user.api.ICommonConfigCallback;
import com.calverex.smart.android.user.api.IQurryDomainCallback;
import com.calverex.smart.android.user.api.IUidLoginCallback;
import com.calverex.smart.android.user.bean.CommonConfigBean;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingUser;

/**
 * The signed-in account. Signing in keeps the user and puts their session id on every later call
 * that needs one; the domains the cloud names per business are kept once fetched.
 */
class ThingUser extends Business implements IThingUser {
    static final String API_UID_LOGIN = "thing.m.user.uid.password.login.reg";
    static final String API_USER_INFO = "thing.m.user.info.get";
    static final String API_NICK_NAME = "thing.m.user.nick.name.update";
    static final String API_DOMAINS = "thing.m.app.domain.all";
    static final String API_COMMON_CONFIG = "thing.m.app.common.config";

    private volatile User mUser;
    /** bizCode -> {key -> domain} */
    private volatile JSONObject mDomains;

    @Override
    public void loginOrRegisterWithUid(String countryCode, String uid, String passwd, boolean createHome,
                                       final IUidLoginCallback callback) {
        ThingApiParams params = new ThingApiParams(API_UID_LOGIN, "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("uid", uid);
        params.putPostData("passwd", passwd);
        params.putPostData("createHome", createHome);
        asyncRequest(params, new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                User user = result.toJavaObject(User.class);
                mUser = user;
                ThingSmartNetWork.setSessionId(user.getSid());
                if (callback != null) callback.onSuccess(user, result.getLongValue("homeId"));
            }
        });
    }

    @Override
    public User getUser() {
        return mUser;
    }

    /** Forgets the signed-in user and the cloud session. */
    void removeUser() {
        mUser = null;
        ThingSmartNetWork.setSessionId(null);
    }

    @Override
    public boolean isLogin() {
        return mUser != null && ThingSmartNetWork.getSessionId() != null;
    }

    @Override
    public void updateNickName(final String nickName, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_NICK_NAME, "1.0", true);
        params.putPostData("nickName", nickName);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                User user = mUser;
                if (user != null) user.setNickName(nickName);
                if (callback != null) callback.onSuccess();
            }
        });
    }

    @Override
    public void updateUserInfo(final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_USER_INFO, "1.0", true);
        asyncRequest(params, User.class, new ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, User bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, User user, String apiName) {
                User old = mUser;
                if (user != null && user.getSid() == null && old != null) user.setSid(old.getSid());
                mUser = user;
                if (callback != null) callback.onSuccess();
            }
        });
    }

    @Override
    public void queryAllBizDomains(final IQurryDomainCallback callback) {
        ThingApiParams params = new ThingApiParams(API_DOMAINS, "1.0", true);
        asyncRequest(params, new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject domains, String apiName) {
                mDomains = domains != null ? domains : new JSONObject();
                if (callback != null) callback.onSuccess(JSON.toJSONString(mDomains));
            }
        });
    }

    @Override
    public String queryDomainByBizCodeAndKeyFromCache(String bizCode, String key) {
        JSONObject domains = mDomains;
        if (domains == null) return null;
        JSONObject biz = domains.getJSONObject(bizCode);
        return biz == null ? null : biz.getString(key);
    }

    @Override
    public void queryDomainByBizCodeAndKey(final String bizCode, final String key, final IThingDataCallback<String> callback) {
        String cached = queryDomainByBizCodeAndKeyFromCache(bizCode, key);
        if (cached != null) {
            if (callback != null) callback.onSuccess(cached);
            return;
        }
        queryAllBizDomains(new IQurryDomainCallback() {
            @Override
            public void onSuccess(String domains) {
                if (callback != null) callback.onSuccess(queryDomainByBizCodeAndKeyFromCache(bizCode, key));
            }

            @Override
            public void onError(String code, String error) {
                if (callback != null) callback.onError(code, error);
            }
        });
    }

    @Override
    public void getCommonServices(final ICommonConfigCallback callback) {
        ThingApiParams params = new ThingApiParams(API_COMMON_CONFIG, "1.0", true);
        asyncRequest(params, CommonConfigBean.class, new ResultListener<CommonConfigBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, CommonConfigBean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, CommonConfigBean bean, String apiName) {
                if (callback != null) callback.onSuccess(bean);
            }
        });
    }
}
