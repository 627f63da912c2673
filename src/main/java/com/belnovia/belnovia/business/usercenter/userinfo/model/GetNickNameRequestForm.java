/*
 * Request body holding a single promotion code; fastjson writes and reads it under the key
 * promotion_code rather than the Java field name.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class GetNickNameRequestForm implements INoProguard {

    @JSONField(name = "promotion_code")
    private String promotionCode;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

}
