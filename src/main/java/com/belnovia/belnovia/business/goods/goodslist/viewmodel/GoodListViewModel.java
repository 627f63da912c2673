/*
 * Issues the goods list screen's network requests and publishes each successful response into its
 * own LiveData for the screen to observe. Every load method follows the same pipeline: it calls
 * GoodsListApi, unwraps the response through AfterMarketUtils.applyGeneralResponse, composes it
 * with the ioToMain transformer and ties the subscription to this view model through AutoDispose.
 * Failures from the goods list, filter list and guess list loads go to the observer the caller
 * passes in. Failures from the promotion and coupon loads are dropped, and their LiveData keeps
 * its previous value.
 */
package com.belnovia.belnovia.business.goods.goodslist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodslist.api.GoodsListApi;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class GoodListViewModel extends BaseViewModel {

    /**
     * One API instance is created per view model and shared by every load method.
     */
    public GoodsListApi api = ApiPrimary.create(GoodsListApi.class);
    public MutableLiveData<GoodsListBean> goodsListData = new MutableLiveData<>();
    public MutableLiveData<GoodsFilterListBean> goodsFilterListData = new MutableLiveData<>();
    public MutableLiveData<GoodsListBean> guessListData = new MutableLiveData<>();
    public MutableLiveData<ActivityInfoBean> activityInfoData = new MutableLiveData<>();
    /**
     * Assigned in the constructor, unlike the other LiveData fields, which are set up where they
     * are declared.
     */
    public MutableLiveData<MyCouponInfoBean> myCouponInfoData;

    public GoodListViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        myCouponInfoData = new MutableLiveData<>();
    }

    /**
     * Only a successful response updates activityInfoData, and setValue needs the main thread,
     * which is where the composed transformer has to deliver results.
     */
    public final void loadPromotionInfo(ReqPromotionInfoFrom requestBean) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getPromotionsInfo(requestBean)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber() {
            @Override
            public void handleServerFailure(Throwable throwable, int code, final String msg) {
            }

            @Override
            public void handleServerSuccess(Object activityInfoBean) {
                final ActivityInfoBean body = (ActivityInfoBean) activityInfoBean;
                GoodListViewModel.this.activityInfoData.setValue(body);
            }
        });
    }

    /**
     * The caller's observer decides how a failure is shown; in GoodsListEventListener, for
     * example, kind 0 only shows a toast and other kinds switch to guess mode.
     */
    public final void loadGoodsList(ReqGoodsListFrom requestBean, final IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.searchGoods(requestBean)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber() {
            @Override
            public void handleServerFailure(Throwable throwable, int code, String msg) {
                iServerFailureObserver.onFailure2(throwable, code, msg);
            }

            @Override
            public void handleServerSuccess(Object goodsListBean) {
                GoodsListBean body = (GoodsListBean) goodsListBean;
                GoodListViewModel.this.goodsListData.setValue(body);
            }
        });
    }

    /**
     * The filter list has the same contract as the goods list: a success fills goodsFilterListData
     * and a failure goes to the caller's observer.
     */
    public final void loadGoodsFilterList(ReqGoodsListFrom requestBean, final IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getFilterList(requestBean)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber() {
            @Override
            public void handleServerFailure(Throwable throwable, int code, String msg) {
                iServerFailureObserver.onFailure2(throwable, code, msg);
            }

            @Override
            public void handleServerSuccess(Object goodsFilterListBean) {
                GoodsFilterListBean body = (GoodsFilterListBean) goodsFilterListBean;
                GoodListViewModel.this.goodsFilterListData.setValue(body);
            }
        });
    }

    /**
     * Each success replaces the value of guessListData with the newly fetched page and does not
     * append to it, so observers must merge pages themselves when they page forward.
     */
    public final void loadGuessList(ReqGoodsListGuessForm requestBean, final IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.guessYourLike(requestBean)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber() {
            @Override
            public void handleServerFailure(Throwable throwable, int code, String msg) {
                iServerFailureObserver.onFailure2(throwable, code, msg);
            }

            @Override
            public void handleServerSuccess(Object body) {
                guessListData.setValue((GoodsListBean) body);
            }
        });
    }

    /**
     * The failure handler is empty, so a failed coupon request leaves myCouponInfoData unchanged
     * and tells no one.
     */
    public final void loadMyCouponInfo(ReqMyCouponInfoFrom reqMyCouponInfoFrom) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getMyCouponDetail(reqMyCouponInfoFrom)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber() {
            @Override
            public void handleServerSuccess(Object obj) {
                myCouponInfoData.setValue((MyCouponInfoBean) obj);
            }

            @Override
            public void handleServerFailure(Throwable throwable, int code, String msg) {
            }
        });
    }
}
