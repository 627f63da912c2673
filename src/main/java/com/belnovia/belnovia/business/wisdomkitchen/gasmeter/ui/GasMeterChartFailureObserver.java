/*
 * Handles failed requests for GasMeterChartActivity. Every failure hides the shared loading
 * indicator and shows the server message as a toast. Kind 1 also starts the type 2 usage request,
 * and a new observer of kind 2 handles that request's failure.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Handles request failures for {@link GasMeterChartActivity}; {@code kind} selects the request.
 */
public final class GasMeterChartFailureObserver implements BaseViewModel.IServerFailureObserver {
    /**
     * Set once at construction. Every value except 1 gets the same hide-and-toast handling, and
     * unlisted values reach it through default.
     */
    public final int kind;
    public final GasMeterChartActivity activity;

    @Override
    public final void onFailure2(Throwable t, int errorCode, String msg) {
        switch (kind) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 1:
                activity.hideCommonLoading();
                activity.showToast(msg);
                // fall back to loading the type 2 usage data
                activity.showCommonLoading();
                // The follow-up gets kind 2, which only toasts, so a second failure ends the chain
                // instead of starting another request.
                activity.gasMeterViewModel.loadUsageType2(activity.deviceId, new GasMeterChartFailureObserver(activity, 2));
                return;
            case 2:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            case 3:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
        }
    }

    public GasMeterChartFailureObserver(final GasMeterChartActivity activity, final int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
