/*
 * Key listener for the share dialog that dismisses the fragment on the back key and lets every
 * other key through.
 */
package com.syverio.sharelib.business;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {
    public final ShareDialogFragment dialogFragment;

    public BackKeyDismissListener(ShareDialogFragment shareDialogFragment) {
        this.dialogFragment = shareDialogFragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
        // 返回键关闭分享弹窗
        if (i == KeyEvent.KEYCODE_BACK) {
            this.dialogFragment.dismiss();
            // Returning true consumes the key, so no further back handling runs.
            return true;
        }
        return false;
    }
}
