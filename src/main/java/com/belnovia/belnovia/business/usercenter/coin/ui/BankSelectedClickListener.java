/*
 * Handles the bank picker dialog's buttons. One closes it; the other confirms by syncing the
 * wheel's current index and passing the dialog's bank names and selected position to its listener.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

public final class BankSelectedClickListener implements View.OnClickListener {
    // 0 closes the dialog, any other value confirms the selected bank.
    public final int type;
    public final BankSelectedDialogFragment fragment;

    public BankSelectedClickListener(BankSelectedDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                fragment.dismiss();
                return;
            default:
                OneWheelFragment oneWheelFragment = fragment.wheelFragment;
                if (oneWheelFragment != null) {
                    // The wheel's current first index is reported to the select-changed listener
                    // first, so whatever that listener does runs before fragment.selectedPosition
                    // is read below.
                    int currentItem = oneWheelFragment.wheelManager.getFirstIndex();
                    OnSelectChangedListener onSelectChangedListener = oneWheelFragment.pickerConfig.onSelectChangedListener;
                    if (onSelectChangedListener != null) {
                        onSelectChangedListener.onSelectChanged(currentItem);
                    }
                }
                BankSelectedDialogFragment.IBankSelectedListener iBankSelectedListener = fragment.listener;
                // Without a listener nothing is reported and the dialog stays open.
                if (iBankSelectedListener != null) {
                    iBankSelectedListener.onBankSelected(fragment.bankNames, fragment.selectedPosition);
                    fragment.dismiss();
                    return;
                }
                return;
        }
    }
}
