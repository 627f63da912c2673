/*
 * Stores the self-delivery switch state on OrderConfirmActivity and shows the no-express tip only
 * when the switch is off and the order holds disabled goods. It then reloads the order data so
 * that it follows the new delivery mode.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;
import android.widget.CompoundButton;

public final class OrderConfirmCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final OrderConfirmActivity activity;

    public OrderConfirmCheckedListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.isSelfDelivery = isChecked;
        if (!isChecked && activity.hasDisabledGoods) {
            activity.noExpressTipsText.setVisibility(View.VISIBLE);
        } else {
            activity.noExpressTipsText.setVisibility(View.GONE);
        }
        activity.loadData();
    }
}
