/*
 * Listener for the dialog shown when location permission is missing. Confirming asks the range
 * hood view model to request the permission for the given activity; cancelling does nothing.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.common.base.AppBaseActivity;

class SmartKitchenZijingOneKeyConfigureActivity$2 extends ConfirmDialogListener {
    public final SmartKitchenZijingOneKeyConfigureActivity this$0;
    /**
     * The activity the permission request runs against; the activity passes itself here as well.
     */
    public final AppBaseActivity val$activity;

    public SmartKitchenZijingOneKeyConfigureActivity$2(SmartKitchenZijingOneKeyConfigureActivity activity, AppBaseActivity hostActivity) {
        this.this$0 = activity;
        this.val$activity = hostActivity;
    }

    @Override
    public void onConfirmClick() {
        this.this$0.rangeHoodViewModel.requestLocationPermission(this.val$activity);
    }

    @Override
    public void onCancelClick() {
    }
}
