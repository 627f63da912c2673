/*
 * Click handler that flips one of the seckill fragment's two reminder switches, picked by the type
 * given at construction.
 */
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
        // type 0 切换 setPushNotice，其余切换 setMarketingPushNotice
        if (type == 0) {
            // The new state is the inverse of fragment.pushEnabled; this listener doesn't change
            // that flag, so the fragment must update it for the next click to toggle back.
            if (fragment.pushEnabled) {
                fragment.setPushNotice(fragment.activityBean, false);
            } else {
                fragment.setPushNotice(fragment.activityBean, true);
            }
        } else {
            // This branch reads the same pushEnabled flag as type 0, so both switch types base
            // their toggle on one shared state.
            if (fragment.pushEnabled) {
                fragment.setMarketingPushNotice(fragment.activityBean, false);
            } else {
                fragment.setMarketingPushNotice(fragment.activityBean, true);
            }
        }
    }
}
