/*
 * Drives the refresh countdown for the payment code on CashGiftCardPaymentCodeActivity. Type 0
 * receives a card list, hides loading and starts a one-second interval that feeds
 * CountdownTickConsumer, and the interval is disposed along with the view model. Any other type
 * receives a tick, shows the seconds remaining and, when that reaches 0, shows loading and reloads
 * the list.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import androidx.lifecycle.Observer;

import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.maizhenyi.index.viewmodel.CountdownTickConsumer;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.viewmodel.CashGiftCardViewModel;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import unnamed.CallbackDispatcher;

public final class PaymentCodeCountDownObserver implements Observer {
    public final int callbackType;

    public final CashGiftCardPaymentCodeActivity activity;

    public PaymentCodeCountDownObserver(CashGiftCardPaymentCodeActivity activity, int callbackType) {
        this.callbackType = callbackType;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.callbackType) {
            case 0:
                CashGiftCardListBean cashGiftCardListBean = (CashGiftCardListBean) value;
                activity.hideCommonLoading();
                CashGiftCardViewModel cashGiftCardViewModel = activity.viewModel;
                // The view model must exist before the list arrives; requireNonNull fails fast
                // otherwise.
                Objects.requireNonNull(cashGiftCardViewModel);
                // 61 ticks, one per second
                Flowable.intervalRange(0L, 61, 0L, 1L, TimeUnit.SECONDS).compose(RxSchedulersUtils.applyFlowableSchedulers())
                        .doOnNext(new CountdownTickConsumer(cashGiftCardViewModel, 61, 2))
                        .as(AutoDispose.autoDisposable(cashGiftCardViewModel)).subscribe();
                return;
            default:
                // The tick is unboxed for the subtraction, so a null value throws; a tick of 1
                // gives 0, which is displayed and then starts the reload.
                Long tick = (Long) value;
                Objects.requireNonNull(activity);
                Long remaining = tick - 1;
                activity.countDownText.setText(activity.getString(R.string.cash_gift_payment_code_count_down_time_refresh, remaining));
                if (remaining == 0) {
                    activity.showCommonLoading();
                    // A successful reload writes the view model's cardList; a failure goes to the
                    // CallbackDispatcher built here.
                    activity.viewModel.loadList(new CallbackDispatcher(activity, 19));
                    return;
                }
                return;
        }
    }
}
