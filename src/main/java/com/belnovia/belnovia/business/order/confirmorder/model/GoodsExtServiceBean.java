/*
 * Describes one extra service tied to goods, bound by fastjson with snake_case keys for the
 * annotated fields. deliveryTime and planId start at -1 and "-1" rather than 0 and null, so they
 * keep those values when their keys are absent or the bean is built by hand.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class GoodsExtServiceBean implements INoProguard {

    @JSONField(name = "apply_server_time")
    private long applyServerTime;

    @JSONField(name = "date_check")
    private int dateCheck;

    @JSONField(name = "goods_name")
    private String goodsName;
    private long id;
    /**
     * Unannotated, as is planId, so fastjson matches the keys deliveryTime and planId rather than
     * snake_case forms.
     */
    private long deliveryTime = -1;
    /**
     * An unset plan reads "-1", so a null check alone will not detect it.
     */
    private String planId = "-1";

    @JSONField(name = "org_name")
    private String orgName;
    /**
     * price is a long and qty an int with no range check; price * qty evaluates in long because
     * price is long.
     */
    private long price;
    private int qty;

    @JSONField(name = "service_code")
    private String serviceCode;

    @JSONField(name = "service_flag")
    private int serviceFlag;

    public long getApplyServerTime() {
        return applyServerTime;
    }

    public int getDateCheck() {
        return dateCheck;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public long getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPlanId() {
        return planId;
    }

    public long getPrice() {
        return price;
    }

    public int getQty() {
        return qty;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getServiceFlag() {
        return serviceFlag;
    }

    public void setApplyServerTime(long applyServerTime) {
        this.applyServerTime = applyServerTime;
    }

    public void setDateCheck(int dateCheck) {
        this.dateCheck = dateCheck;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * Passing null replaces the "-1" default, so the field can be null afterward.
     */
    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceFlag(int serviceFlag) {
        this.serviceFlag = serviceFlag;
    }
}
