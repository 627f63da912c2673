/*
 * This failure callback goes with a view model request, and onFailure2 ignores the error, so a
 * failed load changes no state.
 */
package com.belnovia.belnovia.business.platformhome;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class HealthHomeFragment$10 implements BaseViewModel.IServerFailureObserver {
    public HealthHomeFragment$10() {}

    @Override
    public final void onFailure2(Throwable error, int errorCode, String errorMsg) {
    }
}
