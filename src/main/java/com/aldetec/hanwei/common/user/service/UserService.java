package com.aldetec.hanwei.common.user.service;

import android.content.Context;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.user.base.IUserService;
import com.aldetec.hanwei.common.user.base.UserChangedObserver;
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.syverio.commonutilslib.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理: holds the signed-in user, keeps it in the shared preferences and tells the registered
 * observers (the open screens) when it changes. With nobody signed in the user is an empty
 * {@link UserInfo} whose id is 0, which the screens read as the tourist mode.
 */
public class UserService implements IUserService {

    public static final String KEY_USER_INFO = "mingqijia_user_info";
    public static final String KEY_USER_TOKEN = "mingqijia_user_token";

    private static volatile UserService instance;

    /** Screens register themselves here (see BaseActivity); guarded by itself. */
    public final List<UserChangedObserver> observers = new ArrayList<>();

    private UserInfo userInfo;

    public static UserService getInstance() {
        if (instance == null) {
            synchronized (UserService.class) {
                if (instance == null) {
                    instance = new UserService();
                }
            }
        }
        return instance;
    }

    /**
     * @return the signed-in user, or an empty user (id 0) when nobody is signed in; never null
     */
    public synchronized UserInfo getUserInfo(Context context) {
        if (userInfo == null) {
            userInfo = SharedPreferencesHelper.getInstance(context).getObject(KEY_USER_INFO, UserInfo.class);
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    public void saveUserInfo(Context context, UserInfo info) {
        synchronized (this) {
            userInfo = info == null ? new UserInfo() : info;
            SharedPreferencesHelper.getInstance(context).putObject(KEY_USER_INFO, userInfo);
        }
        notifyUserChanged(userInfo);
    }

    public void clearUserInfo(Context context) {
        SharedPreferencesHelper.getInstance(context).putString(KEY_USER_TOKEN, "");
        saveUserInfo(context, new UserInfo());
    }

    /**
     * Signs the user out: forgets the token, in memory and stored, and the user info.
     */
    public void logout(Context context) {
        RequestConstant.token = "";
        SharedPreferencesHelper.getInstance(context).putString(KEY_USER_TOKEN, "");
        clearUserInfo(context);
    }

    private void notifyUserChanged(UserInfo info) {
        List<UserChangedObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (UserChangedObserver observer : copy) {
            observer.onUserChanged(info);
        }
    }
}
