/*
 * Describes one extra service attached to an order, serialized by fastjson under the keys given in
 * the annotations and by field name otherwise. It is a plain holder: every getter returns the
 * stored value and every setter replaces it, with no checks.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Describe: 附加选择的服务
 */
public class ShopGoodsExtServiceBean implements INoProguard {
    /**
     * service_code : ib_food_money
     * service_name : 物业代收代缴
     * qty : 1
     * shop_goods_ids : [1,2,3]
     * planId : PID123
     * shop_split_flag : ORDER分店标记
     * date_check : 1
     */

    @JSONField(name = "service_code")
    private String serviceCode;
    @JSONField(name = "service_name")
    private String serviceName;
    /**
     * qty, planId, deliveryTime and id carry no JSONField annotation, so their keys are the
     * property names themselves, such as planId rather than plan_id.
     */
    private int qty;
    /**
     * The getter hands out this array itself and the setter stores the caller's array, so changes
     * made to it by either side show through here.
     */
    @JSONField(name = "shop_goods_ids")
    private long[] shopGoodsIds;
    private String planId;
    @JSONField(name = "shop_split_flag")
    private String shopSplitFlag;
    @JSONField(name = "date_check")
    private int dateCheck;

    @JSONField(name = "service_flag")
    private int serviceFlag;//是否必选 1 是，0 否

    /**
     * -1 marks that no time has been set. A new instance holds -1 here and in deliveryTime, while
     * every other number starts at 0.
     */
    @JSONField(name = "apply_server_time")
    private long applyServerTime = -1;//申请服务的时间，单位s
    private long deliveryTime = -1;//自定义可服务时间

    /**
     * Sent and received under its own name, id, since it has no annotation; it starts at 0 until
     * set.
     */
    private long id;//保险选择日期等， 查询商品详情返回的选项的值

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getApplyServerTime() {
        return applyServerTime;
    }

    public void setApplyServerTime(long applyServerTime) {
        this.applyServerTime = applyServerTime;
    }

    public long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getServiceFlag() {
        return serviceFlag;
    }

    public void setServiceFlag(int serviceFlag) {
        this.serviceFlag = serviceFlag;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public long[] getShopGoodsIds() {
        return shopGoodsIds;
    }

    public void setShopGoodsIds(long[] shopGoodsIds) {
        this.shopGoodsIds = shopGoodsIds;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getShopSplitFlag() {
        return shopSplitFlag;
    }

    public void setShopSplitFlag(String shopSplitFlag) {
        this.shopSplitFlag = shopSplitFlag;
    }

    public int getDateCheck() {
        return dateCheck;
    }

    public void setDateCheck(int dateCheck) {
        this.dateCheck = dateCheck;
    }
}
