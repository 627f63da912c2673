/*
 * Opens the phone dialer with a stored number when the user confirms a dialog shown from
 * OrderServerActivity; cancelling does nothing.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.content.Intent;
import android.net.Uri;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

/**
 * 服务人员联系方式 确认弹框
 */
class CallPhoneConfirmListener extends ConfirmDialogListener {

    /**
     * Activity对象
     */
    private final OrderServerActivity activity;

    /**
     * 要拨打的电话号码
     */
    private final String phone;

    public CallPhoneConfirmListener(OrderServerActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onConfirmClick() {
        // 跳转到电话拨号界面
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended to the tel: scheme as given, and ACTION_DIAL only fills in the
        // dialer, so the user still has to place the call.
        Uri data = Uri.parse(new StringBuilder("tel:").append(phone).toString());
        intent.setData(data);
        activity.startActivity(intent);
    }

    @Override
    public void onCancelClick() {
        // 不做拨号动作
    }
}
