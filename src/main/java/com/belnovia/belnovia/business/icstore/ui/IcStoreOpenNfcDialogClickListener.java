/*
 * Click handler for IcStoreOpenNfcDialog: mode 0 calls the dialog's confirmListener when one is
 * set and then dismisses, and any other mode only dismisses.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.view.View;

public final class IcStoreOpenNfcDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final  IcStoreOpenNfcDialog dialog;

    public IcStoreOpenNfcDialogClickListener(IcStoreOpenNfcDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Here the callback runs before dismissal, the reverse of the order in the
                // failed-dialog handler.
                if (null != dialog.confirmListener) {
                    dialog.confirmListener.clickConfirm();
                }
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
