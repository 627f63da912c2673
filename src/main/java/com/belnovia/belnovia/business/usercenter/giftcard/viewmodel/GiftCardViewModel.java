package com.belnovia.belnovia.business.usercenter.giftcard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.network.GeneralResponseFunc;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.usercenter.giftcard.api.GiftCardApi;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardAddRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListBean;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListRequestForm;
import com.uber.autodispose.AutoDispose;

/**
 * 礼品卡：列表、详情、绑定新卡。Each request posts a successful result to its own LiveData and
 * passes failures only to the observer given.
 */
public class GiftCardViewModel extends BaseViewModel {
    public MutableLiveData<GiftCardListBean> listData = new MutableLiveData<>();
    public MutableLiveData<GiftCardDetailBean> detailData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> addResult = new MutableLiveData<>();
    public GiftCardApi api;

    public GiftCardViewModel(@NonNull Application application) {
        super(application);
        this.api = ApiPrimary.create(GiftCardApi.class);
    }

    /**
     * 礼品卡列表（按状态分页）
     */
    public final void loadGiftCardList(GiftCardListRequestForm form, final BaseViewModel.IServerFailureObserver observer) {
        this.api.getCardList(form).map(new GeneralResponseFunc<>()).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<GiftCardListBean>() {
            @Override
            public void handleServerSuccess(GiftCardListBean data) {
                listData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                observer.onFailure2(e, code, msg);
            }
        });
    }

    /**
     * 礼品卡详情
     */
    public final void loadGiftCardDetail(GiftCardDetailRequestForm form, final BaseViewModel.IServerFailureObserver observer) {
        this.api.getCardDetail(form).map(new GeneralResponseFunc<>()).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<GiftCardDetailBean>() {
            @Override
            public void handleServerSuccess(GiftCardDetailBean data) {
                detailData.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                observer.onFailure2(e, code, msg);
            }
        });
    }

    /**
     * 绑定新卡；the list must be loaded again to show the new card.
     */
    public final void addGiftCard(GiftCardAddRequestForm form, final BaseViewModel.IServerFailureObserver observer) {
        this.api.bindCard(form).map(new GeneralResponseFunc<>()).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerSuccess(BaseBean data) {
                addResult.setValue(data);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                observer.onFailure2(e, code, msg);
            }
        });
    }
}
