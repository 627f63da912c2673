package com.calverex.smart.android.user.bean;

import java.io.Serializable;

/**
 * The signed-in account as the cloud gives it: id, names, how it registered (regFrom: 0 email,
 * 1 phone), bound phone and email, the phone's country code, avatar and account type.
 */
public class User implements Serializable {
    private String uid;
    private String username;
    private String nickName;
    private String mobile;
    private String email;
    private String phoneCode;
    private String headPic;
    private int regFrom;
    private int userType;
    private String sid;
    /** The user's temperature unit: 1 Celsius, 2 Fahrenheit. */
    private int tempUnit;
    /** The cloud addresses of the user's region. */
    private Domain domain;
    /** The partner (brand) the account belongs to, as the cloud names it. */
    private String partnerIdentity;

    public String getPartnerIdentity() {
        return partnerIdentity;
    }

    public void setPartnerIdentity(String partnerIdentity) {
        this.partnerIdentity = partnerIdentity;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(int regFrom) {
        this.regFrom = regFrom;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }
}
