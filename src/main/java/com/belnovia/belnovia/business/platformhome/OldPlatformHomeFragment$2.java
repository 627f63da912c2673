/*
 * Server-failure observer passed with the advertising request. Its handler ignores every failure,
 * so an error there produces no visible feedback.
 */
package com.belnovia.belnovia.business.platformhome;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class OldPlatformHomeFragment$2 implements BaseViewModel.IServerFailureObserver {
    public OldPlatformHomeFragment$2() {
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String msg) {
    }
}
