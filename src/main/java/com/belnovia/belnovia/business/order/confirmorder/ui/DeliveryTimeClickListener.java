/*
 * Handles the close and confirm buttons of OrderDeliveryTimeDialog. Confirm writes the selected
 * plan time into dialog.service as both the apply-server time and the delivery time. It also
 * writes the planId of the first plan whose selected flag is 1, then dismisses the dialog and
 * notifies selectListener.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

/**
 * 服务时间选择点击事件集合
 */
public final class DeliveryTimeClickListener implements View.OnClickListener {

    public final OrderDeliveryTimeDialog dialog;
    public final int mode;

    public DeliveryTimeClickListener(OrderDeliveryTimeDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // close
                dialog.dismiss();
                break;
            default:
                // confirm
                // A negative time means nothing was picked: show the toast and keep the dialog open.
                if (dialog.getSelectedPlanTime() < 0) {
                    dialog.showToast("请选择服务时间");
                    break;
                }
                dialog.service.setApplyServerTime(dialog.getSelectedPlanTime());
                // 选中项的planId
                String planId = "";
                // If no plan has selected equal to 1, planId stays the empty string and is still
                // written to service.
                for (int i = 0; i < dialog.planList.size(); i++) {
                    if (dialog.planList.get(i).getSelected() == 1) {
                        planId = dialog.planList.get(i).getPlanId();
                        break;
                    }
                }
                dialog.service.setPlanId(planId);
                dialog.service.setDeliveryTime(dialog.getSelectedPlanTime());
                // The dialog is dismissed before onSelected, so the listener runs after dismiss
                // has been called.
                dialog.dismiss();
                if (dialog.selectListener != null) {
                    dialog.selectListener.onSelected();
                }
                break;
        }
    }
}
