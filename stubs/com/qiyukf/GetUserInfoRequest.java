// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): asks the IM server for user profiles;
//   keeps the profiles it updates.
package com.qiyukf;

import com.qiyukf.nimlib.user.UserInfoEntry;

import java.util.List;

public class GetUserInfoRequest extends BaseRequest {
    private final List<UserInfoEntry> userInfos;

    public GetUserInfoRequest(List<UserInfoEntry> userInfos) {
        this.userInfos = userInfos;
    }

    public List<UserInfoEntry> getUserInfos() {
        return userInfos;
    }
}
