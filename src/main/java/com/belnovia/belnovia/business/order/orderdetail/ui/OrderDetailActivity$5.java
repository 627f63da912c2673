/*
 * Observer that handles arriving collage info. It hides the loading indicator, stores the info on
 * the activity and requests share data for the collage detail page, keyed by the group id.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.collage.model.CollageInfoBean;

class OrderDetailActivity$5 implements Observer {

    /**
     * Activity
     */
    public final OrderDetailActivity activity;

    /**
     * @param activity Activity
     */
    public OrderDetailActivity$5(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        CollageInfoBean it = (CollageInfoBean) t;
        this.activity.hideCommonLoading();
        this.activity.collageInfo = it;
        // For example, group id 77 gives "ono=77". The bean must not be null, because getGroupId
        // is called on it.
        String params = "ono=" + it.getGroupId();
        this.activity.shareViewModel.fetchShare("goods_pintuan001", "packages/goods/pages/pintuan/detail", params, new OrderDetailCallback(this.activity, 0));

    }
}
