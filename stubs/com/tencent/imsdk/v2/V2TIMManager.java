// Stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2, not served). No IM service can be had here:
// a plain local session that lets the code run. Login succeeds for any non-empty user id; profiles are
// kept in memory for this process only.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    boolean isLoggedIn() {
        return loginUser != null;
    }

    public void login(String userId, String userSig, V2TIMCallback callback) {
        if (userId == null || userId.isEmpty()) {
            if (callback != null) {
                callback.onError(6017, "invalid user id");
            }
            return;
        }
        loginUser = userId;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void getUsersInfo(List<String> userIdList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        for (String userId : userIdList) {
            V2TIMUserFullInfo info = profiles.get(userId);
            infos.add(info != null ? info : new V2TIMUserFullInfo(userId));
        }
        if (callback != null) {
            callback.onSuccess(infos);
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            if (callback != null) {
                callback.onError(6014, "not logged in");
            }
            return;
        }
        V2TIMUserFullInfo self = new V2TIMUserFullInfo(loginUser);
        self.setFaceUrl(info.getFaceUrl());
        self.setNickname(info.getNickName());
        profiles.put(loginUser, self);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
