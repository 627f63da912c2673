/*
 * This failure callback goes with a view model request, and onFailure2 ignores the error, so a
 * failed load changes no state.
 */
package com.belnovia.belnovia.business.platformhome;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class HealthHomeFragment$12 implements BaseViewModel.IServerFailureObserver {
    public HealthHomeFragment$12() {}

    @Override
    public final void onFailure2(Throwable error, int errorCode, String errorMsg) {
    }
}
