/*
 * Runs the search-result screen's network requests and publishes each reply into its own LiveData
 * field for the UI to observe. Every load method wraps an api call with
 * AfterMarketUtils.applyGeneralResponse, applies the ioToMain transform, binds the subscription to
 * this view model through AutoDispose, and on success calls setValue on one LiveData. The four
 * methods that take an IServerFailureObserver hand server failures to its onFailure2 instead of
 * touching any LiveData. loadPromotionInfo is the one chained flow: it may issue a second
 * coupon-detail request and merge its result into the activity info before publishing.
 */
package com.belnovia.belnovia.business.goods.search_result.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.CouponsDetailBean;
import com.belnovia.belnovia.business.goods.goodslist.model.CouponsDetailForm;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;
import com.belnovia.belnovia.business.goods.search_result.api.SearchResultApi;
import com.belnovia.belnovia.business.goods.search_result.model.ReqSearchResultCommunityFrom;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：搜索结果的ViewModel
 */
public class SearchResultViewModel extends BaseViewModel {

    /**
     * 接口
     */
    public SearchResultApi api;
    /**
     * 加载商品列表结果的网络数据变化
     */
    public MutableLiveData<GoodsListBean> goodsListLiveData;
    /**
     * 商品筛选列表的LiveData
     */
    public MutableLiveData<GoodsFilterListBean> goodsFilterListLiveData;
    /**
     * 加载活动信息的网络数据变化
     */
    public MutableLiveData<ActivityInfoBean> activityInfoLiveData;
    /**
     * 请求可用品类优惠券数量
     */
    public MutableLiveData<MyCouponInfoBean> myCouponInfoLiveData;
    /**
     * 猜你喜欢的商品列表的LiveData
     */
    public MutableLiveData<GoodsListBean> guessGoodsLiveData;
    /**
     * 社区内容列表变化
     */
    public MutableLiveData<CommunityListBean> communityListLiveData;

    /**
     * Creates the request interface and every LiveData up front, so observers can attach before
     * any load method runs; each field holds no value until its request succeeds.
     */
    public SearchResultViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(SearchResultApi.class);
        goodsListLiveData = new MutableLiveData<>();
        goodsFilterListLiveData = new MutableLiveData<>();
        activityInfoLiveData = new MutableLiveData<>();
        myCouponInfoLiveData = new MutableLiveData<>();
        guessGoodsLiveData = new MutableLiveData<>();
        communityListLiveData = new MutableLiveData<>();
    }

    /**
     * 加载社区内容结果列表
     *
     * @param form req
     */
    public void loadCommunityList(ReqSearchResultCommunityFrom form, IServerFailureObserver serverFailure) {
        // Community results go to communityListLiveData; autoDisposable(this) ends the
        // subscription with this view model's scope, so a late reply does not reach the observer
        // after disposal.
        AfterMarketUtils.applyGeneralResponse(api.getCommunityContentList(form))
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        new GeneralObserverSubscriber<CommunityListBean>() {
                            @Override
                            public void handleServerSuccess(CommunityListBean result) {
                                // setValue rather than postValue is used; LiveData allows setValue
                                // only on the main thread, so this relies on the ioToMain
                                // transform delivering the callback there.
                                communityListLiveData.setValue(result);
                            }

                            @Override
                            public void handleServerFailure(Throwable throwable, int errorType, String message) {
                                // Failures publish nothing here; the caller's observer receives
                                // the throwable, error type and message and decides how to show
                                // them.
                                serverFailure.onFailure2(throwable, errorType, message);
                            }
                        }
                );
    }

    /**
     * 加载商品列表结果
     */
    public void loadGoodsList(ReqGoodsListFrom form, IServerFailureObserver serverFailure) {
        // Goods search results share goodsListLiveData, so a newer successful search replaces the
        // previous list for every observer.
        AfterMarketUtils.applyGeneralResponse(api.searchGoodsList(form))
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        new GeneralObserverSubscriber<GoodsListBean>() {
                            @Override
                            public void handleServerSuccess(GoodsListBean result) {
                                goodsListLiveData.setValue(result);
                            }

                            @Override
                            public void handleServerFailure(Throwable throwable, int errorType, String message) {
                                serverFailure.onFailure2(throwable, errorType, message);
                            }
                        }
                );
    }

    /**
     * 加载商品筛选列表
     */
    public void loadGoodsFilterList(ReqGoodsListFrom form, IServerFailureObserver serverFailure) {
        // Takes the same form type as loadGoodsList, so one ReqGoodsListFrom can drive both the
        // result list and its filter options.
        AfterMarketUtils.applyGeneralResponse(api.getGoodsFilterList(form))
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        new GeneralObserverSubscriber<GoodsFilterListBean>() {
                            @Override
                            public void handleServerSuccess(GoodsFilterListBean result) {
                                goodsFilterListLiveData.setValue(result);
                            }

                            @Override
                            public void handleServerFailure(Throwable throwable, int errorType, String message) {
                                serverFailure.onFailure2(throwable, errorType, message);
                            }
                        }
                );
    }

    /**
     * 加载猜你喜欢的商品列表
     */
    public void loadGuessGoodsList(ReqGoodsListGuessForm form, IServerFailureObserver serverFailure) {
        // Guess-you-like goods go to guessGoodsLiveData, kept apart from goodsListLiveData, so
        // both lists can be shown without overwriting each other.
        AfterMarketUtils.applyGeneralResponse(api.guessYourLike(form))
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GoodsListBean>() {

                    @Override
                    public void handleServerSuccess(GoodsListBean response) {
                        guessGoodsLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int errorType, String message) {
                        serverFailure.onFailure2(throwable, errorType, message);
                    }
                });
    }

    /**
     * 加载活动信息
     */
    public void loadPromotionInfo(ReqPromotionInfoFrom form) {
        // Two-stage load: the activity info is fetched first and published only after any coupon
        // gifts in it have been enriched, so observers see one final value per call.
        AfterMarketUtils.applyGeneralResponse(api.getPromotionsInfo(form))
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        new GeneralObserverSubscriber<ActivityInfoBean>() {
                            @Override
                            public void handleServerSuccess(ActivityInfoBean result) {
                                CouponsDetailForm couponsDetailForm = new CouponsDetailForm();
                                // Stays false unless at least one coupon gift is found; it decides
                                // between making the second request and publishing directly.
                                boolean couponsDetailRequest = false;
                                //查询优惠卷
                                List<ActivityInfoBean.GiftBean> gifts = result.getGift();
                                if (gifts != null && gifts.size() > 0) {
                                    ArrayList<String> batchNumbers = new ArrayList<>();
                                    for (ActivityInfoBean.GiftBean item : gifts) {
                                        // Only gifts of type 2 are treated as coupons, and their
                                        // ids become batch numbers. Example: gifts [type 1 id A,
                                        // type 2 id B, type 2 id C] give batchNumbers [B, C].
                                        if (item.getType() == 2) {//优惠券
                                            batchNumbers.add(item.getId());
                                        }
                                    }
                                    // An empty batch list skips the coupon request entirely, for
                                    // example when every gift is type 1.
                                    if (batchNumbers.size() > 0) {
                                        couponsDetailRequest = true;
                                        couponsDetailForm.setDataType(2);
                                        couponsDetailForm.setBatchNumbers(batchNumbers);
                                    }
                                }

                                if (couponsDetailRequest) {
                                    // The nested subscription is bound to the outer view model
                                    // through SearchResultViewModel.this, because plain this here
                                    // would be the anonymous subscriber.
                                    AfterMarketUtils.applyGeneralResponse(api.getBatchCouponDetail(couponsDetailForm))
                                            .compose(RxSchedulersUtils.ioToMain())
                                            .as(AutoDispose.autoDisposable(SearchResultViewModel.this))
                                            .subscribe(
                                                    new GeneralObserverSubscriber<CouponsDetailBean>() {
                                                        @Override
                                                        public void handleServerSuccess(CouponsDetailBean response) {
                                                            List<CouponsDetailBean.ListBean> couponsList = response.getList();
                                                            // Re-reads the gift list from the captured result;
                                                            // it cannot be null here, since this request only
                                                            // runs when gifts was non-empty.
                                                            List<ActivityInfoBean.GiftBean> gifts = result.getGift();
                                                            if (couponsList != null && couponsList.size() > 0) {
                                                                for (CouponsDetailBean.ListBean couponDetail : couponsList) {
                                                                    for (ActivityInfoBean.GiftBean item : gifts) {
                                                                        // Matches each coupon detail to the gift whose id
                                                                        // equals its batch number; TextUtils.equals
                                                                        // tolerates nulls, and the break attaches a detail
                                                                        // to only the first gift with that id. With
                                                                        // batchNumbers [B, C] and a reply holding only B,
                                                                        // gift B gets its detail and gift C keeps none.
                                                                        if (TextUtils.equals(couponDetail.getBatchNumber(), item.getId())) {
                                                                            item.setCouponsDetailBean(couponDetail);
                                                                            break;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // Published after the merge, so observers receive
                                                            // gifts that already carry their coupon details
                                                            // where the reply had them.
                                                            activityInfoLiveData.setValue(result);
                                                        }

                                                        @Override
                                                        public void handleServerFailure(Throwable throwable, int errorType, String message) {
                                                            // When the coupon lookup fails, the activity info is
                                                            // still published without coupon details, so the
                                                            // screen keeps the promotion.
                                                            activityInfoLiveData.setValue(result);
                                                        }
                                                    }
                                            );
                                } else {
                                    // No coupon gifts: the activity info is published as received.
                                    activityInfoLiveData.setValue(result);
                                }
                            }

                            // A failed activity-info request publishes nothing, so
                            // activityInfoLiveData keeps whatever value it already held.
                            @Override
                            public void handleServerFailure(Throwable throwable, int errorType, String message) {

                            }
                        }
                );

    }

    /**
     * 加载可用品类优惠券数量
     */
    public void loadMyCouponInfo(ReqMyCouponInfoFrom reqObj) {
        // Fetches the usable category coupon count into myCouponInfoLiveData; unlike the list
        // loaders it takes no failure observer, and a failure leaves the LiveData unchanged.
        AfterMarketUtils.applyGeneralResponse(api.getMyCouponInfo(reqObj))
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        new GeneralObserverSubscriber<MyCouponInfoBean>() {
                            @Override
                            public void handleServerSuccess(MyCouponInfoBean response) {
                                myCouponInfoLiveData.setValue(response);
                            }

                            @Override
                            public void handleServerFailure(Throwable throwable, int errorType, String message) {

                            }
                        }
                );

    }
}
