package com.belnovia.belnovia.business.goods.goodsdetail.advertising.seckill;

import android.view.View;

public final class SeckillToggleClickListener implements View.OnClickListener {
    public final int type;
    public final GoodsDetailSeckillAdvertisingFragment fragment;

    public SeckillToggleClickListener(GoodsDetailSeckillAdvertisingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // type 0 切换 setToggleState，其余切换 setAlternateToggleState
        if (type == 0) {
            if (fragment.isToggled) {
                fragment.setToggleState(fragment.toggleTarget, false);
            } else {
                fragment.setToggleState(fragment.toggleTarget, true);
            }
        } else {
            if (fragment.isToggled) {
                fragment.setAlternateToggleState(fragment.toggleTarget, false);
            } else {
                fragment.setAlternateToggleState(fragment.toggleTarget, true);
            }
        }
    }
}
