package com.belnovia.belnovia.business.goods.goodslist.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One sort/filter tag of the goods list: key is sent to the server, tag is shown.
 */
public class GoodsListTagBean implements INoProguard {
    private String key;
    private String tag;
    private boolean clicked;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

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
