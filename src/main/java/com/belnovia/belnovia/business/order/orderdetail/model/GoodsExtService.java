/*
 * Describes a service attached to a goods item: goods name and images, an org name, a service code
 * and an apply-delivery time held as a long. Fastjson fills it through the setters from the
 * snake_case keys in the annotations. ShopListItemBean keeps a list of these in
 * goodsExtServiceList.
 */
package com.belnovia.belnovia.business.order.orderdetail.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class GoodsExtService implements INoProguard {
    @JSONField(name = "apply_delivery_time")
    private long applyDeliveryTime ;   //到店时间

    private List<String> goodsImages;

    @JSONField(name = "goods_name")
    private String goodsName;     //商品名

    @JSONField(name = "org_name")
    private String orgName; //组织名

    @JSONField(name = "service_code")
    private String serviceCode; //服务代码


    public long getApplyDeliveryTime() {
        return applyDeliveryTime;
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setApplyDeliveryTime(long applyDeliveryTime) {
        this.applyDeliveryTime = applyDeliveryTime;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
