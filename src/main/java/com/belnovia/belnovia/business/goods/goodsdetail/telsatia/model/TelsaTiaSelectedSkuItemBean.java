/*
 * Holds one picked spec pair, a spec id and a spec value id, both 0 until they are set.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * sku专用的当前选择项bean
 */
public class TelsaTiaSelectedSkuItemBean implements INoProguard {

    /**
     * The accessors drop the m prefix, so getSpecId and setSpecId read and write this field.
     */
    private long mSpecId;

    private long mSpecValueId;

    @Override
    public String toString() {
        return "TelsaTiaSelectedSkuItemBean{" +
                "mSpecId=" + mSpecId +
                ", mSpecValueId=" + mSpecValueId +
                '}';
    }

    public long getSpecId() {
        return mSpecId;
    }

    public long getSpecValueId() {
        return mSpecValueId;
    }

    public void setSpecId(long mSpecId) {
        this.mSpecId = mSpecId;
    }

    public void setSpecValueId(long mSpecValueId) {
        this.mSpecValueId = mSpecValueId;
    }
}
