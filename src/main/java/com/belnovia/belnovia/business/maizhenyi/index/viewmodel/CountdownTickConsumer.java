/*
 * An RxJava consumer that turns each tick into the remaining count and posts it to a LiveData on
 * one of five view models, chosen by mode. The posted value is startValue minus the tick, so with
 * 30 and tick 12 it posts 18. The passed view model must be the class that matches the mode, or
 * the cast throws ClassCastException, and each item must be a Long.
 */
package com.belnovia.belnovia.business.maizhenyi.index.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.business.splash.viewmodel.SplashViewModel;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.viewmodel.CashGiftCardViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.viewmodel.GatewayViewModel;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.viewmodel.RangeHoodViewModel;

import io.reactivex.functions.Consumer;

public final class CountdownTickConsumer implements Consumer<Object> {
    // 决定把剩余秒数写入哪个 ViewModel
    public final int mode;
    public final BaseViewModel viewModel;
    /**
     * The count the tick is subtracted from; a tick equal to it gives 0.
     */
    public final int startValue;

    public CountdownTickConsumer(BaseViewModel viewModel, int startValue, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.startValue = startValue;
    }

    @Override
    public void accept(Object o) {
        // 0 MaiZhenYi, 1 Splash, 2 CashGiftCard, 3 Gateway, any other value RangeHood;
        // LiveData.setValue must run on the main thread, so the stream must deliver there.
        switch (mode) {
            case 0:
                ((MaiZhenYiViewModel) viewModel).countdownSeconds.setValue((long) startValue - (Long) o);
                break;
            case 1:
                ((SplashViewModel) viewModel).countDown.setValue((long) startValue - (Long) o);
                break;
            case 2:
                ((CashGiftCardViewModel) viewModel).countDown.setValue((long) startValue - (Long) o);
                break;
            case 3:
                ((GatewayViewModel) viewModel).countdownLiveData.setValue((long) startValue - (Long) o);
                break;
            default:
                ((RangeHoodViewModel) viewModel).delayLiveData.setValue((long) startValue - (Long) o);
        }
    }
}
