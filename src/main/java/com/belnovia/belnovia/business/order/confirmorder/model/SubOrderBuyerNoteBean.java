/*
 * Carries a buyer's note for one sub-order. It is keyed by the same shop_split_flag string that
 * ShopGoodsExtServiceBean uses, and the note is sent under its field name, note.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Describe: 用户备注信息
 */
public class SubOrderBuyerNoteBean  implements INoProguard {
    @JSONField(name = "shop_split_flag")
    private String shopSplitFlag;
    private String note;

    public String getShopSplitFlag() {
        return shopSplitFlag;
    }

    public void setShopSplitFlag(String shopSplitFlag) {
        this.shopSplitFlag = shopSplitFlag;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
