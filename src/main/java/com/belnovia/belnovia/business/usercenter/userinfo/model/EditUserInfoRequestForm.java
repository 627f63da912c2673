package com.belnovia.belnovia.business.usercenter.userinfo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 修改用户信息: only the fields a page sets are sent (fastjson leaves nulls out).
 */
public class EditUserInfoRequestForm implements INoProguard {

    private String nickname;
    @JSONField(name = "user_intro")
    private String userIntro;
    private Integer sex;
    private String birthday;
    private String province;
    private String city;
    private String district;
    @JSONField(name = "img_bucket")
    private String imgBucket;
    @JSONField(name = "img_key")
    private String imgKey;

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUserIntro() { return userIntro; }
    public void setUserIntro(String userIntro) { this.userIntro = userIntro; }
    public Integer getSex() { return sex; }
    public void setSex(Integer sex) { this.sex = sex; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getImgBucket() { return imgBucket; }
    public void setImgBucket(String imgBucket) { this.imgBucket = imgBucket; }
    public String getImgKey() { return imgKey; }
    public void setImgKey(String imgKey) { this.imgKey = imgKey; }
}
