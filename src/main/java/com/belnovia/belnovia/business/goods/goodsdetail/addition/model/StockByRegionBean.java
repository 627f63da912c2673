/*
 * Holds a region stock reply: qty, a code, a msg text and an int flag for store-only delivery,
 * each bound to a JSON key. It runs no checks.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * INSTRUCTIONS：区域库存Bean
 */
public class StockByRegionBean implements INoProguard {
    /**
     * 库存
     */
    @JSONField(name = "qty")
    private int qty;

    /**
     * 状态码
     */
    @JSONField(name = "code")
    private int code;

    /**
     * 返回原因
     */
    @JSONField(name = "msg")
    private String msg;
    /**
     * 是否仅本店配送
     */
    @JSONField(name = "is_only_store_stock")
    private int isOnlyStoreStock;

    public int getCode() {
        return code;
    }

    public int getIsOnlyStoreStock() {
        return isOnlyStoreStock;
    }

    public String getMsg() {
        return msg;
    }

    public int getQty() {
        return qty;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsOnlyStoreStock(int isOnlyStoreStock) {
        this.isOnlyStoreStock = isOnlyStoreStock;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Builds a one-line text of qty, code and msg only. For example, qty 5, code 0 and msg ok give
     * StockByRegionBean{qty=5, code=0, msg='ok'}, and a null msg prints as msg='null'.
     */
    @Override
    public String toString() {
        return "StockByRegionBean{" +
                "qty=" + qty +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
