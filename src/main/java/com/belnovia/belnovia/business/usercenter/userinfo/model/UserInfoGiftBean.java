/*
 * Holds a user's gift details: an integer gift amount, its text, an int flag read from
 * is_show_alert, an expiry hint and a rule text, each bound by fastjson to the key in its
 * @JSONField. It also implements Serializable, so a whole instance can pass through Java
 * serialization, for example as an Android Bundle or Intent extra.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.io.Serializable;

public class UserInfoGiftBean implements INoProguard, Serializable {

    /**
     * Stored as an int, so the amount can hold no fractional part, and it defaults to 0 when the
     * key is absent.
     */
    @JSONField(name = "gift_money")
    private int giftMoney;
    @JSONField(name = "gift_content")
    private String giftContent;
    @JSONField(name = "is_show_alert")
    private int isShowAlert;
    @JSONField(name = "expired_hint")
    private String expiredHint;
    @JSONField(name = "rule_defeng")
    private String ruleDefeng;

    public int getGiftMoney() {
        return giftMoney;
    }

    public void setGiftMoney(int giftMoney) {
        this.giftMoney = giftMoney;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public int getIsShowAlert() {
        return isShowAlert;
    }

    public void setIsShowAlert(int isShowAlert) {
        this.isShowAlert = isShowAlert;
    }

    public String getExpiredHint() {
        return expiredHint;
    }

    public void setExpiredHint(String expiredHint) {
        this.expiredHint = expiredHint;
    }

    public String getRuleDefeng() {
        return ruleDefeng;
    }

    public void setRuleDefeng(String ruleDefeng) {
        this.ruleDefeng = ruleDefeng;
    }
}
