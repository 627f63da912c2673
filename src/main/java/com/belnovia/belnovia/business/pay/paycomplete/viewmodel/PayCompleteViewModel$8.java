/*
 * Subscriber used by PayCompleteViewModel.receiveCoupons: it writes the received-coupons result
 * into the view model's payCouponsReceiveData, and it ignores failures.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayCouponsReceiveBean;

class PayCompleteViewModel$8 extends GeneralObserverSubscriber<PayCouponsReceiveBean> {
    /**
     * Owning view model, set once in the constructor and used only to reach its LiveData.
     */
    public final PayCompleteViewModel viewModel;

    public PayCompleteViewModel$8(PayCompleteViewModel pCVM) {
        this.viewModel = pCVM;
    }

    public final void handleServerSuccess(PayCouponsReceiveBean resultParser) {
        this.viewModel.payCouponsReceiveData.setValue(resultParser);
    }

    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
    }
}
