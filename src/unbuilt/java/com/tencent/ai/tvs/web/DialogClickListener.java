/*
 * Routes a dialog button click to one of two static handlers on the AutoConnectTask it was built
 * for, chosen by the which value.
 */
package com.tencent.ai.tvs.web;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final TVSWebController.AutoConnectTask owner;

    public DialogClickListener(TVSWebController.AutoConnectTask task, int n_which) {
        this.which = n_which;
        this.owner = task;
    }

    @Override
    public final void onClick(DialogInterface dialogI, int button) {
        // 0 selects onKeepClicked, and any other value selects onReplaceClicked; both receive the
        // owner, the dialog and the clicked button.
        switch (this.which) {
            case 0:
                TVSWebController.AutoConnectTask.onKeepClicked(this.owner, dialogI, button);
                return;
            default:
                TVSWebController.AutoConnectTask.onReplaceClicked(this.owner, dialogI, button);
                return;
        }
    }
}
