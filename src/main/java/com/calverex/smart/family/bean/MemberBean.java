/*
 * Serializable, cloneable model of one family member: account, contact and avatar data, home and
 * member ids, the admin flag, invitation details, status, role and an optional custom role. Like
 * FamilyBean, equals and hashCode compare the toString output, so only the printed fields decide
 * equality. Two helpers read the custom role's id and name, or give null when there is none.
 */
package com.calverex.smart.family.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

public class MemberBean implements Serializable, Cloneable {

    /**
     * 手机国家码
     */
    private String countryCode;
    /**
     * 家庭 id
     */
    private long homeId;
    /**
     * 是否是管理员
     */
    private boolean admin;
    /**
     * Not printed by toString, so two members that differ only here compare equal.
     */
    private String invitationCode;
    /**
     * 成员id
     */
    private long memberId;
    /**
     * 头像链接
     */
    private String headUrl;
    /**
     * 昵称
     */
    private String memberName;
    /**
     * 成员账号
     */
    private String account;
    /**
     * Left out of toString along with invitationId, validTime and uid, and so ignored by equals.
     */
    private int memberStatus;
    /**
     * 邀请 id
     */
    private long invitationId;

    private long validTime;

    /**
     * 用户 uid
     */
    private String uid;
    /**
     * A plain int role, kept next to the optional customRole object.
     */
    private int role;
    private CustomRole customRole;

    public String getCountryCode() {
        return countryCode;
    }

    public long getHomeId() {
        return homeId;
    }

    public boolean isAdmin() {
        return admin;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getAccount() {
        return account;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public long getInvitationId() {
        return invitationId;
    }

    public long getValidTime() {
        return validTime;
    }

    public String getUid() {
        return uid;
    }

    public int getRole() {
        return role;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public CustomRole getCustomRole() {
        return customRole;
    }

    public void setCustomRole(CustomRole customRole) {
        this.customRole = customRole;
    }

    /**
     * Null when no custom role is attached; otherwise this is whatever the role object returns.
     */
    public @Nullable Long getCustomRoleId() {
        if (Objects.isNull(customRole)) {
            return null;
        } else {
            return customRole.getRoleId();
        }
    }

    public @Nullable String getCustomRoleName() {
        if (Objects.isNull(customRole)) {
            return null;
        } else {
            return customRole.getRoleName();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false without a separate check.
        if (!(obj instanceof MemberBean)) {
            return false;
        }
        // Compares printed text, so members match on countryCode, homeId, admin, memberId,
        // headUrl, memberName, account, role and the custom role's name and id.
        return obj.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String toString() {
        // With no customRole the defaults print as "roleName=" and "roleId=0". A member without a
        // custom role therefore prints the same as one whose role has an empty name and id 0, and
        // the two compare equal.
        String customRoleName = "";
        long customRoleId = 0;
        if (Objects.nonNull(customRole)) {
            customRoleName = customRole.getRoleName();
            customRoleId = customRole.getRoleId();
        }
        return "MemberBean{" +
                "countryCode=" + countryCode +
                ", homeId=" + homeId +
                ", admin=" + admin +
                ", memberId=" + memberId +
                ", headUrl='" + headUrl + '\'' +
                ", memberName='" + memberName + '\'' +
                ", account='" + account + '\'' +
                ", role='" + role + '\'' +
                ", customRole= {" + ("roleName=" + customRoleName) +
                ", roleId=" + customRoleId + '}' +
                '\'' +
                '}';
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy; the clone and the original share the same CustomRole instance.
        return super.clone();
    }
}
