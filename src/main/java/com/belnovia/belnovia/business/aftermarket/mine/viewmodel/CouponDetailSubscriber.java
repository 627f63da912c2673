/*
 * Subscriber for coupon-detail responses, typed to CouponsDetailBean and based on the network
 * library's GeneralObserverSubscriber, with its own success and failure handlers.
 */
package com.belnovia.belnovia.business.aftermarket.mine.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.goods.goodslist.model.CouponsDetailBean;

/**
 * 获取优惠券详情
 */
class CouponDetailSubscriber extends GeneralObserverSubscriber<CouponsDetailBean> {
    @Override
    public void handleServerSuccess(CouponsDetailBean data) {
        throw null;
    }

    @Override
    public void handleServerFailure(Throwable throwable, int serverCode, String serverMessage) {

    }
}
