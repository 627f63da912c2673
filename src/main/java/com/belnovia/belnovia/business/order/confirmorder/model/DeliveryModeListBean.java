/*
 * Carries one delivery-mode entry bound by fastjson through the keys delivery_mode_id,
 * delivery_node_id and shop_split_flag. deliveryModeId reads 0 when its key is absent, while the
 * two Strings stay null.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class DeliveryModeListBean implements INoProguard {

    @JSONField(name = "delivery_mode_id")
    private int deliveryModeId;
    @JSONField(name = "delivery_node_id")
    private String deliveryNodeId;

    /**
     * Typed as a String, not a boolean, so the flag's text is kept as sent.
     */
    @JSONField(name = "shop_split_flag")
    private String shopSplitFlag;

    public int getDeliveryModeId() {
        return deliveryModeId;
    }

    public String getDeliveryNodeId() {
        return deliveryNodeId;
    }

    public String getShopSplitFlag() {
        return shopSplitFlag;
    }

    public void setDeliveryModeId(int deliveryModeId) {
        this.deliveryModeId = deliveryModeId;
    }

    public void setDeliveryNodeId(String deliveryNodeId) {
        this.deliveryNodeId = deliveryNodeId;
    }

    public void setShopSplitFlag(String shopSplitFlag) {
        this.shopSplitFlag = shopSplitFlag;
    }
}
