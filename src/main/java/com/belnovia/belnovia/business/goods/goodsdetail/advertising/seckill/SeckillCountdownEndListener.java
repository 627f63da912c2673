/*
 * Countdown end callback for the seckill advertising fragment: when any countdown it is attached
 * to finishes, the fragment's portrait reset and goods-detail refresh run.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.advertising.seckill;

import com.aldetec.hanwei.common.widgets.countdown.CountdownView;

public final class SeckillCountdownEndListener implements CountdownView.OnCountdownEndListener {
    // 各类型的处理相同
    public final int type;
    public final GoodsDetailSeckillAdvertisingFragment fragment;

    public SeckillCountdownEndListener(GoodsDetailSeckillAdvertisingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * 倒计时结束回调
     */
    @Override
    public void onEnd(CountdownView cv) {
        // The type stored above does not affect this path.
        fragment.resetOrientationAndRefresh();
    }
}
