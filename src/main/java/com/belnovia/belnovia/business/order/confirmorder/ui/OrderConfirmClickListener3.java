/*
 * Opens a dialog when an order-confirmation control is clicked: mode 0 shows a delivery-mode
 * picker for one shop, and any other mode shows a coupon picker over the items. Each dialog is
 * filled from state on the OrderConfirmOtherView, shown through its activity's fragment manager,
 * and given an OrderConfirmOtherCallbacks bound to that view with a code that differs per mode.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;

import java.util.List;

/**
 * The items list is raw: mode 0 reads its first element as a ShopListBean, while the coupon modes
 * pass the whole list as sku infos.
 */
public final class OrderConfirmClickListener3 implements View.OnClickListener {
    public final int mode;
    public final OrderConfirmOtherView view;
    public final List items;

    public OrderConfirmClickListener3(OrderConfirmOtherView view, List items, int mode) {
        this.mode = mode;
        this.view = view;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                List<OrderConfirmBean.ShopListBean.DeliveryModeListBean> deliveryModeList =
                        ((OrderConfirmBean.ShopListBean) this.items.get(0)).getDeliveryModeList();
                // Without delivery modes no dialog opens.
                if (deliveryModeList != null && deliveryModeList.size() > 0) {
                    OrderDeliveryDialog dialog = new OrderDeliveryDialog();
                    dialog.deliveryModes = deliveryModeList;
                    dialog.listener = new OrderConfirmOtherCallbacks(this.view, 0);
                    dialog.show(this.view.activity.getSupportFragmentManager(), "delivery_dialog");
                }
                return;
            }
            case 1: {
                CouponSelectListDialog dialog = new CouponSelectListDialog();
                dialog.skuInfos = this.items;
                dialog.freight = String.valueOf(this.view.orderConfirm.getFreight());
                dialog.businessId = this.view.businessId;
                // Both dialog fields get the view's couponNoUseFlag.
                dialog.selectedCouponCode = dialog.couponNotes = this.view.couponNoUseFlag;
                dialog.selectListener = new OrderConfirmOtherCallbacks(this.view, 7);
                dialog.show(this.view.activity.getSupportFragmentManager(), "coupon_dialog");
                return;
            }
            // Differs from mode 1 only in callback code 6 rather than 7, and every mode except 0
            // and 1 lands here.
            default: {
                CouponSelectListDialog dialog = new CouponSelectListDialog();
                dialog.skuInfos = this.items;
                dialog.freight = String.valueOf(this.view.orderConfirm.getFreight());
                dialog.businessId = this.view.businessId;
                dialog.selectedCouponCode = dialog.couponNotes = this.view.couponNoUseFlag;
                dialog.selectListener = new OrderConfirmOtherCallbacks(this.view, 6);
                dialog.show(this.view.activity.getSupportFragmentManager(), "coupon_dialog");
                return;
            }
        }
    }
}
