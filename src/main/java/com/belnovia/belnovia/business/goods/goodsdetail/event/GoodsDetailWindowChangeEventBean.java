package com.belnovia.belnovia.business.goods.goodsdetail.event;

/**
 * Event telling the goods detail parts that its lower window (the detail part) was opened or closed.
 */
public class GoodsDetailWindowChangeEventBean extends BaseEventBean {
    private final boolean open;

    public GoodsDetailWindowChangeEventBean(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
