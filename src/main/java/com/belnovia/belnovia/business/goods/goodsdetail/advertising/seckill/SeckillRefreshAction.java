/*
 * RxJava Action that runs the seckill fragment's portrait reset and goods-detail refresh when the
 * stream it is attached to runs it.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.advertising.seckill;

import io.reactivex.functions.Action;

public final class SeckillRefreshAction implements Action {
    public final GoodsDetailSeckillAdvertisingFragment fragment;

    public SeckillRefreshAction(GoodsDetailSeckillAdvertisingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 刷新页面
     */
    @Override
    public void run() {
        fragment.resetOrientationAndRefresh();
    }
}
