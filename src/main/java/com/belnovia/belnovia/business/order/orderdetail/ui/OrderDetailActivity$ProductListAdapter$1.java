/*
 * Confirm-dialog listener that calls customer service for one product row. On confirm it builds a
 * tel: URI from the bean's telephone number and starts the dialer through the adapter's activity,
 * and cancel does nothing.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.content.Intent;
import android.net.Uri;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.business.order.orderdetail.model.ShopListItemBean;

class OrderDetailActivity$ProductListAdapter$1 extends ConfirmDialogListener {

    /**
     * Adapter
     */
    public final OrderDetailActivity.ProductListAdapter adapter;

    /**
     * 主要数据，商品列表
     */
    public final ShopListItemBean bean;

    public OrderDetailActivity$ProductListAdapter$1(OrderDetailActivity.ProductListAdapter adapter, ShopListItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onConfirmClick() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        StringBuilder builder = new StringBuilder();
        builder.append("tel:");
        // For example, 4001234567 gives tel:4001234567. A null number is appended as the text
        // null.
        builder.append(this.bean.getCustomerServiceTelephone());

        intent.setData(Uri.parse(builder.toString()));
        this.adapter.activity.startActivity(intent);
    }

    @Override
    public void onCancelClick() { }
}
