/*
 * RxJava consumer used on both sides of a subscription. Kind 0 takes the success value, a map, and
 * sets it on the view model's groupedItems. Any other kind passes a Throwable to an
 * IServerFailureObserver target with error code -1.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.find.recommend;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class SmartMusicRecommendConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmartMusicRecommendListViewModel smartMusicRecommendListViewModel = (SmartMusicRecommendListViewModel) this.target;
                // obj must be a Map, or the cast throws before groupedItems changes.
                smartMusicRecommendListViewModel.groupedItems.setValue((Map) obj);
                return;
            default:
                ((BaseViewModel.IServerFailureObserver) this.target).onFailure2((Throwable) obj, -1, "");
                return;
        }
    }

    public SmartMusicRecommendConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
