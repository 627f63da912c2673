/*
 * Pairs a tag string with a clicked flag. The flag is a primitive boolean, so it starts false and
 * can never be null.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 积分商品筛选标签
 */
public class PointGoodsFilterTagBean implements INoProguard {

    private String tag;
    private boolean clicked;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
