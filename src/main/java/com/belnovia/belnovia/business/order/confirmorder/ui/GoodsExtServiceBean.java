/*
 * Holds one extra service attached to a goods item, as read by fastjson. Three fields map
 * snake_case JSON keys through @JSONField. The remaining two bind to keys that match their field
 * names. Getters and setters only pass values through, with no checks or conversion.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class GoodsExtServiceBean implements INoProguard {
    @JSONField(name = "service_code")
    private String serviceCode;//类型编码
    @JSONField(name = "goods_name")
    private String goodsName;//服务商品名称
    @JSONField(name = "org_name")
    private String orgName;//服务商名称

    private String price;//服务商品价格
    private int id;//服务商家id

    public String getGoodsName() {
        return goodsName;
    }

    public int getId() {
        return id;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getPrice() {
        return price;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
