/*
 * Forwards a dialog's dismissal to one of two static handlers chosen by an action code. No
 * per-instance target is needed, so two shared instances cover both cases.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.content.DialogInterface;

import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity;

public final class ResetDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Shared instance for code 0, which is sent to the reset screen's dismissal handler.
     */
    public static final ResetDismissListener resetDismissListener = new ResetDismissListener(0);
    /**
     * Shared instance for code 1; like any other nonzero code, it reaches the effective period
     * handler.
     */
    public static final ResetDismissListener effectivePeriodDismissListener = new ResetDismissListener(1);
    public final int action;

    public ResetDismissListener(int i) {
        this.action = i;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                DeviceResetFragment.onResetDialogDismiss(dialogInterface);
                return;
            default:
                EffectivePeriodActivity.onDialogDismissed(dialogInterface);
                return;
        }
    }
}
