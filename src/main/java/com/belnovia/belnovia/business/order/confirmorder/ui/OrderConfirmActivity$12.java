/*
 * Runs after a time is picked for one extra service. It clears later picks that clash with it and
 * then reloads the confirm data, so the server sees the new choice.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.belnovia.belnovia.business.order.confirmorder.model.ShopGoodsExtServiceBean;

class OrderConfirmActivity$12 implements OrderDeliveryTimeDialog.OnSelectListener {
    public final ShopGoodsExtServiceBean bean;
    public final OrderConfirmActivity activity;

    public OrderConfirmActivity$12(final OrderConfirmActivity activity, final ShopGoodsExtServiceBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onSelected() {
        // Only services with dateCheck 1 clear the others; extServiceList is first seeded from the
        // goods adapter when it is null or empty.
        if (this.bean.getDateCheck() == 1) {
            if (this.activity.extServiceList == null || this.activity.extServiceList.size() == 0) {
                this.activity.extServiceList = this.activity.goodsAdapter.shopGoodsExtServices;
            }
            //清空排在当前服务之后、同类服务已选的时间
            for (int i = this.activity.extServiceList.size() - 1; i >= 0; --i) {
                if (this.bean.getId() == this.activity.extServiceList.get(i).getId()) {
                    break;
                }
                if (this.bean.getServiceFlag() != this.activity.extServiceList.get(i).getServiceFlag()) {
                    continue;
                }
                // A deliveryTime of -1 is what submitOrder counts as not yet chosen.
                this.activity.extServiceList.get(i).setDeliveryTime(-1L);
                this.activity.extServiceList.get(i).setApplyServerTime(0L);
                this.activity.extServiceList.get(i).setPlanId("");
            }
        }
        this.activity.loadData();
    }
}
