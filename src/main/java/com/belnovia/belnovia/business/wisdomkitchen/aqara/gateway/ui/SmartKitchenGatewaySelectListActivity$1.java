/*
 * Confirm-dialog listener that keeps a reference to the gateway select screen. Both its cancel and
 * confirm callbacks return without doing anything.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class SmartKitchenGatewaySelectListActivity$1 extends ConfirmDialogListener {
    public final SmartKitchenGatewaySelectListActivity this$0;

    public SmartKitchenGatewaySelectListActivity$1(SmartKitchenGatewaySelectListActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
    }
}
