/*
 * Handles the cancel and confirm buttons of the bank address dialog. Mode 0 only dismisses the
 * dialog. Any other mode first reads the two wheel positions from the dialog's TwoWheelFragment
 * and passes them to the picker config's change listener. It then reports the dialog's selected
 * province and city to its selectedListener.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

/**
 * 银行地址分界弹窗点击事件
 *
 */
public final class BankAddressClickListener implements View.OnClickListener {
    public final BankAddressDialogFragment dialogFragment;

    public final int mode;

    public BankAddressClickListener(BankAddressDialogFragment dialogFragment, int mode) {
        this.mode = mode;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onClick(View v) {
        // Only mode 0 cancels; every other value, not just 1, takes the confirm branch.
        switch (mode) {
            case 0://取消
                dialogFragment.dismiss();
                break;
            default:
                //确定
                TwoWheelFragment fragment = dialogFragment.twoWheelFragment;
                // The wheel positions are passed on before selectedProvince and selectedCity are
                // read, so anything the change listener updates is in place when the result is
                // reported.
                if (fragment != null) {
                    int position = fragment.wheelManager.getFirstIndex();
                    int subPosition = fragment.wheelManager.getSecondIndex();
                    OnSelectChangedListener listener = fragment.pickerConfig.onSelectChangedListener;
                    if (listener != null) {
                        listener.onSelectChanged(position, subPosition);
                    }
                }
                // The dialog is dismissed only when a selectedListener is set; without one,
                // confirm leaves it open.
                if (dialogFragment.selectedListener != null) {
                    dialogFragment.selectedListener.onAddressSelected(dialogFragment.selectedProvince,dialogFragment.selectedCity);
                    dialogFragment.dismiss();
                }
                break;
        }
    }
}
