/*
 * Confirm-dialog listener that opens the after-sale type selection route for a whole order. On
 * confirm it sends the order's oslSeq and the held item list to the router, and cancel does
 * nothing.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;

import java.util.ArrayList;

class OrderDetailActivity$15 extends ConfirmDialogListener {

    /**
     * Activity
     */
    public final OrderDetailActivity activity;

    /**
     * 订单详情
     */
    public final OrderDetailBean bean;

    /**
     * 列表項目
     */
    public final ArrayList itemBeanList;

    /**
     * @param activity Activity
     * @param bean 订单详情
     * @param itemBeanList 列表項目
     */
    public OrderDetailActivity$15(OrderDetailActivity activity, OrderDetailBean bean, ArrayList itemBeanList) {
        this.activity = activity;
        this.bean = bean;
        this.itemBeanList = itemBeanList;
    }

    @Override
    public void onConfirmClick() {
        // after_sale_source is 0 here, while the per-item adapter listener sends 1 with a single
        // item's sequence and quantity, so the target screen can tell the two entries apart. The
        // list is sent with withParcelableArrayList, so its items must be Parcelable.
        RouteHelper
                .postcard("/view/selectAfterMarketType", "after_sale_source", 0)
                .withString("osl_seq", this.bean.getOslSeq())
                .withParcelableArrayList("oi_seqs", this.itemBeanList)
                .navigation();
    }

    @Override
    public void onCancelClick() { }
}
