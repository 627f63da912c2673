/*
 * Request body for the package detail call, carrying osl_seq, package_no and user_id under the
 * JSON keys fixed by JSONField, so renaming the Java fields leaves the wire keys unchanged;
 * OrderLogisticsDetailActivity always sets oslSeq and packageNo and sets userId only when
 * non-empty.
 */
package com.belnovia.belnovia.business.order.logistics.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class OrderLogisticsDetailForm implements INoProguard {
    @JSONField(name = "osl_seq")
    private String oslSeq;
    @JSONField(name = "package_no")
    private String packageNo;
    @JSONField(name = "user_id")
    private String userId;

    public String getOslSeq() {
        return oslSeq;
    }

    public void setOslSeq(String oslSeq) {
        this.oslSeq = oslSeq;
    }

    public String getPackageNo() {
        return packageNo;
    }

    public void setPackageNo(String packageNo) {
        this.packageNo = packageNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
