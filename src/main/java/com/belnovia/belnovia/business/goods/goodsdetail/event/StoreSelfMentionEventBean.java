/*
 * Event payload carrying one int stock value, set by the constructor and read or replaced through
 * its getter and setter exactly as given.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

public class StoreSelfMentionEventBean extends BaseEventBean {

    private int mOnlyStoreStock;

    public StoreSelfMentionEventBean(int onlyStoreStock) {
        this.mOnlyStoreStock = onlyStoreStock;
    }

    public int getmOnlyStoreStock() {
        return mOnlyStoreStock;
    }

    public void setmOnlyStoreStock(int mOnlyStoreStock) {
        this.mOnlyStoreStock = mOnlyStoreStock;
    }
}
