/*
 * Handles clicks on the cash dialog's buttons: type 0 only dismisses, and any other type first
 * runs the fragment's confirm listener, if one is set, and then dismisses.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import android.view.View;

public final class CoinCashDialogClickListener implements View.OnClickListener {
    public final int type;
    public final CoinCashDialogFragment fragment;

    public CoinCashDialogClickListener(CoinCashDialogFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.fragment.dismiss();
                return;
            default:
                CoinCashDialogFragment.ICoinCashDialogFragmentConfirmClickListener listener = this.fragment.confirmListener;
                // A missing listener is skipped, and the dialog still closes.
                if (listener != null) {
                    listener.onClick();
                }
                this.fragment.dismiss();
                return;
        }
    }
}
