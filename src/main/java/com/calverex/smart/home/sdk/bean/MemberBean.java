package com.calverex.smart.home.sdk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A member of a home as the home SDK lists it: id, name and avatar, role, account, and the
 * invitation status (memberStatus; 3 is an invitation not accepted).
 */
public class MemberBean implements Serializable {
    private long memberId;
    private long homeId;
    @JSONField(alternateNames = {"memberName"})
    private String nickName;
    @JSONField(alternateNames = {"headUrl"})
    private String headPic;
    private String account;
    private String uid;
    private int role;
    private int memberStatus;

    public long getMemberId() { return memberId; }
    public void setMemberId(long memberId) { this.memberId = memberId; }
    public long getHomeId() { return homeId; }
    public void setHomeId(long homeId) { this.homeId = homeId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public int getRole() { return role; }
    public void setRole(int role) { this.role = role; }
    public int getMemberStatus() { return memberStatus; }
    public void setMemberStatus(int memberStatus) { this.memberStatus = memberStatus; }
}
