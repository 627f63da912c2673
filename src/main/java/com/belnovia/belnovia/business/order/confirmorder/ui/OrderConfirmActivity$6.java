/*
 * Handles the two buttons of the out-of-stock goods dialog. Deleting goods shows the loading view
 * and asks the view model to remove the cart goods named by the dialog's string, with the answer
 * coming through callback tag 2. The cart button routes to /view/cart.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

class OrderConfirmActivity$6 implements OrderNoStockGoodsListDialog.OnBottomBtnClickListener {
    public final OrderConfirmActivity activity;

    @Override
    public final void onDeleteGoods(final String s) {
        this.activity.showCommonLoading();
        this.activity.model.removeCartGoods(s, new OrderConfirmActivityCallback(this.activity, 2));
    }

    @Override
    public final void onShopCartClick() {
        com.calverex.smart.android.common.scanhelper.RouteHelper.open("/view/cart");
    }

    public OrderConfirmActivity$6(final OrderConfirmActivity activity) {
        this.activity = activity;
    }
}
