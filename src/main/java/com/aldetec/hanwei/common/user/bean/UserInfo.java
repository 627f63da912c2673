/*
 * Carries one user's profile as a bean that fastjson reads and writes. @JSONField maps several
 * fields to snake_case keys, while the rest keep their own names. The class is Serializable and
 * has a plain getter and setter for each field, plus a toString that lists every field.
 */
package com.aldetec.hanwei.common.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;

public class UserInfo implements INoProguard, Serializable {
    private long userId;
    private String nickname;
    /**
     * Maps to the JSON key img_url.
     */
    @JSONField(name = "img_url")
    private String imgUrl;
    private int level;
    @JSONField(name = "level_name")
    private String levelName;
    private String phone;
    @JSONField(name = "phone_unencrypted")
    private String phoneUnencrypted;
    /**
     * Both the field and its key keep the underscore, and so do its accessors getIs_employee and
     * setIs_employee.
     */
    @JSONField(name = "is_employee")
    private int is_employee;
    @JSONField(name = "is_set_pay_password")
    private int isSetPayPassword;

    private int isTwitter;


    /**
     * Kept as a raw int code, with no mapping in this class.
     */
    private int gender;//性别

    private String birthday;//生日

    /**
     * Province, city and district each hold one part of the location.
     */
    private String province;//所在地（省、市、区）

    private String city;//所在地（省、市、区）

    private String district;//所在地（省、市、区）



    @Override
    public String toString() {
        // String fields up to phoneUnencrypted are single-quoted, but birthday, province, city and
        // district print bare, so a null in one of these shows as null without quotes.
        return "UserInfo{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", level=" + level +
                ", levelName='" + levelName + '\'' +
                ", phone='" + phone + '\'' +
                ", phoneUnencrypted='" + phoneUnencrypted + '\'' +
                ", is_employee=" + is_employee +
                ", isSetPayPassword=" + isSetPayPassword +
                ", isTwitter=" + isTwitter +
                ", gender=" + gender +
                ", birthday=" + birthday +
                ", province=" + province +
                ", city=" + city +
                ", district=" + district +
                '}';
    }

    /**
     * The getters and setters below do no validation or conversion; null strings and any int value
     * pass through unchanged.
     */
    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getGender() {
        return gender;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsSetPayPassword() {
        return isSetPayPassword;
    }

    public int getIsTwitter() {
        return isTwitter;
    }

    /**
     * The name follows the underscored field rather than camel case.
     */
    public int getIs_employee() {
        return is_employee;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneUnencrypted() {
        return phoneUnencrypted;
    }

    public String getProvince() {
        return province;
    }

    /**
     * userId is the only long field.
     */
    public long getUserId() {
        return userId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsSetPayPassword(int isSetPayPassword) {
        this.isSetPayPassword = isSetPayPassword;
    }

    public void setIsTwitter(int isTwitter) {
        this.isTwitter = isTwitter;
    }

    public void setIs_employee(int is_employee) {
        this.is_employee = is_employee;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneUnencrypted(String phoneUnencrypted) {
        this.phoneUnencrypted = phoneUnencrypted;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Accepts any long, including zero or negative values, without checks.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

}
