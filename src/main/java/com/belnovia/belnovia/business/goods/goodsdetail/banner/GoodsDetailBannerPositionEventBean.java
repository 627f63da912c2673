/*
 * Holds a single mutable banner page index, set at construction and read or changed through a
 * getter and setter.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.banner;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Holds no other state and does no checks, so any int, including a negative one, is stored as
 * given.
 */
public class GoodsDetailBannerPositionEventBean implements INoProguard {

    private int mCurrentPosition;

    public GoodsDetailBannerPositionEventBean(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }
}
