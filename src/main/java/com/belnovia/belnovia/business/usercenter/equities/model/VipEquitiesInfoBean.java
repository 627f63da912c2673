/*
 * Carries the VIP info response: the user level that picks share or upgrade wording on the screen,
 * and an image URL. fastjson fills them from user_level and img_url.
 */
package com.belnovia.belnovia.business.usercenter.equities.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class VipEquitiesInfoBean implements INoProguard {

    /**
     * VipEquitiesObserver treats values above 1 as share mode. The value is 0 if the key is
     * absent.
     */
    @JSONField(name = "user_level")
    private int userLevel;
    @JSONField(name = "img_url")
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
