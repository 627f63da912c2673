/*
 * Event payload holding one int position, given to the constructor and replaceable through
 * setCurrentPostion; the value is stored as given, with no range check.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

/**
 * <pre>
 * desc   : 详情详情视频事件
 * </pre>
 */
public class GoodsDetailVideoPositionEventBean extends BaseEventBean {

    private int currentPostion;

    public GoodsDetailVideoPositionEventBean(int currentPostion) {
        this.currentPostion = currentPostion;
    }

    public int getCurrentPostion() {
        return currentPostion;
    }

    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
    }
}
