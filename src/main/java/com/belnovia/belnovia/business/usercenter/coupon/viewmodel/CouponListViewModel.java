/*
 * Fetches coupon data through CouponListApi for a coupon screen. Each of the three request methods
 * runs the same chain: the Retrofit observable goes through AfterMarketUtils.applyGeneralResponse,
 * then the shared schedulers transform, then AutoDispose scoped to this view model, so a request
 * still in flight is dropped once that scope ends. A success is published on one of the three
 * LiveData fields. A failure skips LiveData and goes straight to the IServerFailureObserver passed
 * with that call, so two calls can report failures to different observers.
 */
package com.belnovia.belnovia.business.usercenter.coupon.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.coupon.api.CouponListApi;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListRequestForm;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListRequestForm;
import com.belnovia.belnovia.business.usercenter.coupon.model.ExchangeCouponBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.ExchangeCouponRequestForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class CouponListViewModel extends BaseViewModel {
    /**
     * Holds the latest coupon page. LiveData replays it to an observer that attaches later, so
     * re-observing after a view rebuild shows the last page without a new request.
     */
    public MutableLiveData<CouponListBean> couponListLiveData = new MutableLiveData<>();
    /**
     * Holds the products for one coupon. The receiver decides which coupon they belong to, as
     * CouponResultObserver does with selectedPosition.
     */
    public MutableLiveData<CouponProductListBean> couponProductListLiveData = new MutableLiveData<>();
    public MutableLiveData<ExchangeCouponBean> exchangeCouponLiveData = new MutableLiveData<>();
    public CouponListApi couponApi;

    public CouponListViewModel(@NonNull Application application) {
        super(application);
        // One Retrofit service is built per view model and shared by all three requests.
        couponApi = ApiPrimary.create(CouponListApi.class);
    }

    /**
     * 获取我的优惠券列表数据
     */
    public final void loadCouponList(CouponListRequestForm couponListRequestForm, IServerFailureObserver failureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(couponApi.fetchMyCouponList(couponListRequestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(CouponListViewModel.this)))
                .subscribe(new GeneralObserverSubscriber<CouponListBean>() {
                    @Override
                    public void handleServerSuccess(CouponListBean response) {
                        // setValue is used rather than postValue, so this callback must run on the
                        // main thread, which rests on the schedulers applied above.
                        couponListLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int responseCode, String responseMsg) {
                        // failureObserver is not checked for null, so a null observer throws here
                        // when a failure arrives, not when the request starts.
                        failureObserver.onFailure2(e,responseCode,responseMsg);
                    }
                });
    }

    /**
     * 获取优惠券商品列表
     */
    public final void loadCouponProductList(CouponProductListRequestForm requestForm, IServerFailureObserver failureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(couponApi.fetchCouponProducts(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(CouponListViewModel.this)))
                .subscribe(new GeneralObserverSubscriber<CouponProductListBean>() {
                    @Override
                    public void handleServerSuccess(CouponProductListBean response) {
                        // Each product response overwrites the previous value, so only the latest
                        // request's products remain.
                        couponProductListLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int responseCode, String responseMsg) {
                        failureObserver.onFailure2(e,responseCode,responseMsg);
                    }
                });
    }

    /**
     * 兑换优惠券
     */
    public final void exchangeCoupon(ExchangeCouponRequestForm exchangeCouponForm, IServerFailureObserver failureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(couponApi.exchangeCoupon(exchangeCouponForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(CouponListViewModel.this)))
                .subscribe(new GeneralObserverSubscriber<ExchangeCouponBean>() {
                    @Override
                    public void handleServerSuccess(ExchangeCouponBean response) {
                        // An exchange result also stays as the current value, so an observer that
                        // attaches later receives it again.
                        exchangeCouponLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int responseCode, String responseMsg) {
                        failureObserver.onFailure2(e,responseCode,responseMsg);
                    }
                });
    }
}
