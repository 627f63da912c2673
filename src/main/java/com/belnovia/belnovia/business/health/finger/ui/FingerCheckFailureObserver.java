/*
 * Handles a failed server request on the finger check result screen: it hides the loading
 * indicator, shows the message passed in as a toast and then closes the screen.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class FingerCheckFailureObserver
        implements BaseViewModel.IServerFailureObserver {
    public final int branch;
    public final FingerCheckResultActivity activity;

    @Override
    public final void onFailure2(Throwable th, int code, String message) {
        // Both branches run the same steps, so the branch value given at construction does not
        // change what happens.
        switch (this.branch) {
            case 0: {
                this.activity.hideCommonLoading();
                this.activity.showToast(message);
                this.activity.finish();
                return;
            }
            default: {
                this.activity.hideCommonLoading();
                this.activity.showToast(message);
                this.activity.finish();
                return;
            }
        }
    }

    public FingerCheckFailureObserver(FingerCheckResultActivity fingerCheckResultActivity, int branch) {
        this.branch = branch;
        this.activity = fingerCheckResultActivity;
    }
}
