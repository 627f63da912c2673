/*
 * Request body for the order count query, serialized by fastjson under the keys source_type,
 * start_date and end_date.
 */
package com.belnovia.belnovia.business.bastpush.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderCountForm implements INoProguard {

    /**
     * source_type : 1
     * start_date
     * end_date
     */

    @JSONField(name = "source_type")
    private int sourceType = 1;
    /**
     * sourceType defaults to 1 unless setSourceType changes it. The start and end dates are plain
     * strings, not format-checked here, and null until set.
     */
    @JSONField(name = "start_date")
    private String stTime;
    @JSONField(name = "end_date")
    private String enTime;

    public String getEnTime() {
        return enTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStTime() {
        return stTime;
    }

    public void setEnTime(String enTime) {
        this.enTime = enTime;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStTime(String stTime) {
        this.stTime = stTime;
    }
}
