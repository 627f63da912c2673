/*
 * Failure callback for the lottery load that ignores every failure, so a failed load shows no
 * error.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

class PayCompleteActivity$7 implements BaseViewModel.IServerFailureObserver {
    public PayCompleteActivity$7() {
    }

    @Override
    public final void onFailure2(Throwable throwable, int i, String s) {
        // 这里不需要关心抛出异常
    }
}
