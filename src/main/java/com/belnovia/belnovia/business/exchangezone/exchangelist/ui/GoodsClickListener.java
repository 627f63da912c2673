/*
 * Opens the goods detail route for the bound item. Its activity type is passed as a string extra
 * under activity_type and its activity id as a long extra under activity_id.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.exchangezone.exchangelist.model.ExchangeListBean;

class GoodsClickListener implements View.OnClickListener {
    private final ExchangeListBean.ListBean bean;

    GoodsClickListener(ExchangeListBean.ListBean bean) {
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/view/goodsDetail")
                .withString("activity_type", bean.getActivityType())
                .withLong("activity_id", bean.getActivityId())
                .navigation();
    }
}
