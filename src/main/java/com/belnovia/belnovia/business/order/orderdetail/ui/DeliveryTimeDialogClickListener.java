/*
 * Handles the delivery-time dialog's buttons by the action code fixed at construction. Code 0 only
 * dismisses the dialog. Any other value dismisses it and then opens the order service page through
 * ARouter, passing the dialog's order id, service id, position and title as extras.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

//配送时间弹窗点击：0 关闭弹窗，其他 关闭弹窗并跳转订单服务页
public final class DeliveryTimeDialogClickListener implements View.OnClickListener {

    private final int action;
    private final DeliveryTimeDialog dialog;

    public DeliveryTimeDialogClickListener(DeliveryTimeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)  {
        switch (action) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default:{
                // Dismissing first is harmless for the extras that follow, because they are read
                // from plain fields that stay on the dialog object.
                dialog.dismiss();
                ARouter.getInstance().build("/view/orderSever")
                        .withString("osl_seq_key", dialog.orderId)
                        .withString("ono_key", dialog.serviceId)
                        .withInt("delivery_package_number", dialog.position)
                        .withString("package_no", dialog.title)
                        .navigation();
                break;
            }
        }
    }
}
