/*
 * Request body for SmartScaleApi.addWeightData, holding a weight, a body-fat value and a free-form
 * detail string.
 */
package com.belnovia.belnovia.business.smartscale.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class AddWeightDataForm implements INoProguard {
    /**
     * Serialized under the key body_fat; weight and detail keep their field names as keys.
     */
    @JSONField(name = "body_fat")
    private float bodyFat;
    private String detail;

    private float weight;

    public float getBodyFat() {
        return this.bodyFat;
    }

    public String getDetail() {
        return this.detail;
    }

    public float getWeight() {
        return this.weight;
    }

    public void setBodyFat(float bodyFat) {
        this.bodyFat = bodyFat;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
