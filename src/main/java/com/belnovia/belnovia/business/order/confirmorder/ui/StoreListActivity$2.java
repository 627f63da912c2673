/*
 * Confirm-dialog listener that holds its StoreListActivity; its confirm handler only calls
 * ConfirmDialogListener's own onConfirmClick.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class StoreListActivity$2 extends ConfirmDialogListener {
    public final StoreListActivity this$0;

    public StoreListActivity$2(StoreListActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
    }
}
