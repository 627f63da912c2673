/*
 * Adapts an Android Dialog to IPopView by forwarding show, dismiss and the show and dismiss
 * listeners to the wrapped dialog. Each call does nothing when the dialog is null. dismiss stores
 * the crowd-out flag before closing the dialog so that the dismiss listener can report it.
 */
package com.calverex.smart.homepage.popview.api.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.calverex.smart.homepage.popview.api.IPopView;
import com.calverex.smart.homepage.popview.api.OnPopViewDismissListener;
import com.calverex.smart.homepage.popview.api.OnPopViewShowListener;

@Deprecated
public class DialogPopView implements IPopView {
    private Dialog mDialog;
    /**
     * Written by dismiss and read when the dialog closes. It starts false and keeps the last value
     * passed to dismiss, so a later close by other means reports that earlier value.
     */
    private boolean isCrowdOut;

    public DialogPopView(Dialog dialog) {
        this.mDialog = dialog;
    }

    @Override
    public void dismiss(boolean isCrowdOut) {
        this.isCrowdOut = isCrowdOut;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setOnDismissListener(final OnPopViewDismissListener listener) {
        if (mDialog != null && listener != null) {
            // A Dialog holds one dismiss listener, so this replaces any earlier one; a null
            // listener leaves the existing one in place.
            mDialog.setOnDismissListener(new Dialog.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    listener.onDismiss(isCrowdOut);
                }
            });
        }
    }

    @Override
    public void setOnShowListener(final OnPopViewShowListener listener) {
        if (mDialog != null && listener != null) {
            mDialog.setOnShowListener(new Dialog.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    listener.onShow();
                }
            });
        }
    }

    @Override
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public boolean isCanShow() {
        if (mDialog == null) {
            return false;
        }
        // A dialog with no owner activity, or one whose activity is finishing, cannot be shown.
        Activity ownerActivity = mDialog.getOwnerActivity();
        return ownerActivity != null && !ownerActivity.isFinishing();
    }
}
