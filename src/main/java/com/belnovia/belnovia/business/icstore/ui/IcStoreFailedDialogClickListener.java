/*
 * Click handler for the buttons of IcStoreFailedDialog, where mode picks the action: 0 posts an
 * "ic_store_give_up" event on LiveEventBus, 1 calls the dialog's againListener, and any other
 * value calls its singleListener.
 */
package com.belnovia.belnovia.business.icstore.ui;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class IcStoreFailedDialogClickListener implements android.view.View.OnClickListener {

    public final int mode;
    public final  IcStoreFailedDialog dialog;

    public IcStoreFailedDialogClickListener(IcStoreFailedDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Every branch dismisses first, so the callback runs after the dialog closes, and
                // a null listener just closes it.
                dialog.dismiss();
                LiveEventBus.get("ic_store_give_up").post("");
                break;
            case 1:
                dialog.dismiss();
                if (null != dialog.againListener) {
                    dialog.againListener.clickAgain();
                }
                break;
            default:
                dialog.dismiss();
                if (null != dialog.singleListener) {
                    dialog.singleListener.clickSingle();
                }
                break;
        }
    }
}
