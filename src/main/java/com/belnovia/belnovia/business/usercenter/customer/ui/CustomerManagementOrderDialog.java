package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;
import com.belnovia.belnovia.business.usercenter.customer.ui.adapter.CustomerOrderListAdapter;

/**
 * One customer order in full: who placed it, its number, when, the amount and the commission it
 * brings (or that it was returned). The look button hands the order to lookListener and closes.
 */
public class CustomerManagementOrderDialog extends Dialog {

    private final CustomerOrderListBean.OrderInfo order;
    private final CustomerOrderListAdapter.OnLookListener lookListener;

    public CustomerManagementOrderDialog(Activity activity, CustomerOrderListBean.OrderInfo order,
                                         CustomerOrderListAdapter.OnLookListener lookListener) {
        super(activity);
        this.order = order;
        this.lookListener = lookListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_customer_management_order);
        ((TextView) findViewById(R.id.tv_order_dialog_name)).setText(order.getUserName());
        ((TextView) findViewById(R.id.tv_order_dialog_no)).setText("订单编号 : " + order.getOslSeq());
        // The server gives seconds.
        ((TextView) findViewById(R.id.tv_order_dialog_time)).setText(TimeUtil.formatTime(order.getCreateTime() * 1000L, "yyyy年MM月dd日"));
        int info = order.getIsReturn() == 1 ? R.string.customer_management_order_list_info_return
                : R.string.customer_management_order_list_info;
        ((TextView) findViewById(R.id.tv_order_dialog_info)).setText(Html.fromHtml(
                getContext().getString(info, order.getAmount(), order.getGold())));
        findViewById(R.id.tv_order_dialog_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_order_dialog_copy).setOnClickListener(v -> {
            dismiss();
            if (lookListener != null) {
                lookListener.onLook(order);
            }
        });
    }
}
