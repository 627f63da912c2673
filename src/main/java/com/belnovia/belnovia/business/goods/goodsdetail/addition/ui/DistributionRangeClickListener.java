/*
 * Handles the two buttons of the distribution range dialog: both close it, and a non-zero mode
 * also asks the shared event center to open the address wheel picker.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.addition.ui;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.belnovia.belnovia.business.goods.goodsdetail.event.ClickWheelPickerEventBean;

public final class DistributionRangeClickListener implements View.OnClickListener {

    // 0: close the dialog, otherwise: close it and open the address wheel picker
    public final int mode;
    public final DistributionRangeDialogFragment fragment;

    public DistributionRangeClickListener(DistributionRangeDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DialogFragment dialogFragment = fragment;
                dialogFragment.dismiss();
                return;
            default:
                DistributionRangeDialogFragment fragment = this.fragment;
                fragment.dismiss();
                // The event goes through the eventCenter set by the code that opened the dialog,
                // so that field must be assigned before this click.
                fragment.eventCenter.triggerEvent("click_open_address_wheel_picker", new ClickWheelPickerEventBean());
        }
    }
}
