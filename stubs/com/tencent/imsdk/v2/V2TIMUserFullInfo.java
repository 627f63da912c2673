// Stand-in for the Tencent IM v2 SDK (com.tencent.imsdk.v2, not served): a user's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userId;
    private String faceUrl;
    private String nickname;

    V2TIMUserFullInfo(String userId) {
        this.userId = userId;
    }

    public String getUserID() {
        return userId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
