/*
 * Holds the state of the points screen and fetches it from the server. Each load method runs one
 * MyPointApi call through the shared general-response and scheduler transformers. It then binds
 * the subscription to this view model with AutoDispose and, on success, publishes the unwrapped
 * bean to its own LiveData. Failures never touch the LiveData. They go straight to the
 * IServerFailureObserver passed into that call, so the caller decides how to report them. Repeated
 * calls each start a new request, and whichever successful response arrives last is the value left
 * in the LiveData.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.point.mypoint.api.MyPointApi;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointRuleBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class MyPointViewModel extends BaseViewModel {
    /**
     * This service proxy is shared by all three load methods.
     */
    public MyPointApi api = ApiPrimary.create(MyPointApi.class);
    /**
     * 我的积分liveData
     */
    public MutableLiveData<MyPointBean> myPointLiveData = new MutableLiveData<>();
    /**
     * 积分说明liveData
     */
    public MutableLiveData<PointRuleBean> pointRuleLiveData = new MutableLiveData<>();
    /**
     * 积分兑换商品liveData
     */
    public MutableLiveData<GoodsRecommendBean> goodsRecommendLiveData = new MutableLiveData<>();

    public MyPointViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取我的积分
     */
    public final void loadMyPoint(IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getMyPoint())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(MyPointViewModel.this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object data) {
                        MyPointBean bean = (MyPointBean) data;
                        // LiveData.setValue must run on the main thread, so the schedulers
                        // composed above have to deliver results there.
                        myPointLiveData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        observer.onFailure2(e, errorCode, msg);
                    }
                });
    }

    /**
     * 获取积分说明
     */
    public final void loadPointRule(IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getPointRule())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(MyPointViewModel.this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object data) {
                        PointRuleBean bean = (PointRuleBean) data;
                        // The rule bean is published unchanged, and nothing in this class reads it
                        // back.
                        pointRuleLiveData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        observer.onFailure2(e, errorCode, msg);
                    }
                });
    }


    /**
     * 获取积分兑换商品
     */
    public final void loadGoodsRecommend(PointGoodsListRequestForm requestForm, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getExchangeGoods(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(MyPointViewModel.this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object data) {
                        GoodsRecommendBean bean = (GoodsRecommendBean) data;
                        goodsRecommendLiveData.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String msg) {
                        observer.onFailure2(e, errorCode, msg);
                    }
                });
    }
}
