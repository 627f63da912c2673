/*
 * Carries the newcomer special-price info as parsed from JSON: a description text and the
 * is_show_category int flag, stored as sent with no conversion.
 */
package com.belnovia.belnovia.business.newcomers.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class NewComerInfoBean implements INoProguard {

    /**
     * description has no JSONField annotation, so fastjson matches it by its field name.
     */
    private String description;

    @JSONField(name = "is_show_category")
    private int isShowCategory;

    public String getDescription() {
        return description;
    }

    public int getIsShowCategory() {
        return isShowCategory;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsShowCategory(int isShowCategory) {
        this.isShowCategory = isShowCategory;
    }
}
