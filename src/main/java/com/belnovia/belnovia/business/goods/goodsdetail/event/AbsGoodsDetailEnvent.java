package com.belnovia.belnovia.business.goods.goodsdetail.event;

/**
 * 商品详情事件抽象类
 * 在消息触发时可自己消化消息，不需要外部消化（不过外部也有可能处理这个消息）
 */
public abstract class AbsGoodsDetailEnvent<T> implements BaseGoodsDetaileEvent<T> {
    /**
     * 事件触发
     *
     * @param t 值
     */
    @Override
    public void onEventTrigger(T t) {
        // The return value is dropped here. It only stops dispatch when GoodsDetailEventCenter
        // calls disposeSelf itself.
        disposeSelf(t);
    }

    /**
     * 事件自己消化
     * @param t 值
     * @return true 自己消化事件，不在分发
     */
    public boolean disposeSelf(T t) {
        return false;
    }
}
