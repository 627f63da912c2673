/*
 * Contract for TelsaTiaActivityProvider: the activity type, open-activity and seckill checks, and
 * points-event detection.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.provider;

public interface TelsaTiaActivityType extends BaseGoodsDetailActivityType {

    //是否有活动进行中
    boolean isActivityInProgress();

    String getActivityType();

    //是否是秒杀活动
    boolean isSeckillInProgress();

    //是否是积分兑换活动
    boolean isJifenEvent();

}
