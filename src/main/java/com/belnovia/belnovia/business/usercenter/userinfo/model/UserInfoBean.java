/*
 * Holds the current user's profile as carried in the getUserInfo response, filled by fastjson and
 * read through plain getters and setters. Most fields carry a @JSONField with a snake-case key.
 * Province, city, district and birthday have none, so they bind under their own field names.
 * Numeric flags are int and default to 0 when the key is absent, while missing strings stay null.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class UserInfoBean implements INoProguard {

    /**
     * userId is a long while superiorUserId below is a String, so the two ids cannot be compared
     * directly without a conversion.
     */
    @JSONField(name = "user_id")
    private long userId;
    /**
     * The field keeps the snake-case name, and its accessors, getIs_employee and setIs_employee,
     * sit near the end of the class rather than in field order.
     */
    @JSONField(name = "is_employee")
    private int is_employee;

    @JSONField(name = "customer_num")
    private String customerNum;
    @JSONField(name = "nickname")
    private String nickname;
    @JSONField(name = "gender")
    private int gender;
    @JSONField(name = "is_set_pay_password")
    private int isSetPayPassword;
    @JSONField(name = "superior_type")
    private int superiorType;
    @JSONField(name = "superior_nickname")
    private String superiorNickname;
    @JSONField(name = "user_intro")
    private String userIntro;
    /**
     * phone and phoneUnencrypted come from two different keys and are stored independently;
     * nothing here derives one from the other.
     */
    @JSONField(name = "phone")
    private String phone;
    @JSONField(name = "phone_unencrypted")
    private String phoneUnencrypted;
    private String province;
    private String city;
    private String district;
    /**
     * Kept as the raw string from the response; no date parsing or validation happens in this
     * class.
     */
    private String birthday;
    @JSONField(name = "username")
    private String username;
    @JSONField(name = "superior_user_id")
    private String superiorUserId;
    @JSONField(name = "alert_title")
    private String alertTitle;
    @JSONField(name = "img_url")
    private String imgUrl;
    @JSONField(name = "is_show_bind")
    private int isShowBind;

    @JSONField(name = "is_twitter")
    private int isTwitter;
    /**
     * level and levelName come from separate keys, and nothing here keeps them consistent with
     * each other.
     */
    @JSONField(name = "level")
    private int level;
    @JSONField(name = "level_name")
    private String levelName;
    @JSONField(name = "is_carbon")
    private int isCarbon;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(String customerNum) {
        this.customerNum = customerNum;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public void setIsSetPayPassword(int isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public int getSuperiorType() {
        return superiorType;
    }

    public void setSuperiorType(int superiorType) {
        this.superiorType = superiorType;
    }

    public String getSuperiorNickname() {
        return superiorNickname;
    }

    public void setSuperiorNickname(String superiorNickname) {
        this.superiorNickname = superiorNickname;
    }

    public String getUserIntro() {
        return userIntro;
    }

    public void setUserIntro(String userIntro) {
        this.userIntro = userIntro;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneUnencrypted() {
        return phoneUnencrypted;
    }

    public void setPhoneUnencrypted(String phoneUnencrypted) {
        this.phoneUnencrypted = phoneUnencrypted;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSuperiorUserId() {
        return superiorUserId;
    }

    public void setSuperiorUserId(String superiorUserId) {
        this.superiorUserId = superiorUserId;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsShowBind() {
        return isShowBind;
    }

    public void setIsShowBind(int isShowBind) {
        this.isShowBind = isShowBind;
    }

    public int getIsTwitter() {
        return isTwitter;
    }

    public void setIsTwitter(int isTwitter) {
        this.isTwitter = isTwitter;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsCarbon() {
        return isCarbon;
    }

    public void setIsCarbon(int isCarbon) {
        this.isCarbon = isCarbon;
    }

    public int getIs_employee() {
        return is_employee;
    }

    public void setIs_employee(int is_employee) {
        this.is_employee = is_employee;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
