/*
 * Backs the goods detail screen by fetching three things from the server: the goods detail, the
 * shopping cart count and a page of recommended goods. Each loader sends its form through
 * GoodsDetailApi, unwraps the general response with AfterMarketUtils and applies the shared
 * scheduler transform. It also binds the subscription to this view model's scope with AutoDispose.
 * Results are published through three LiveData fields that the view observes, while failures go
 * straight to the observer the caller passes in. The loaders share no state besides the API proxy
 * and may be called in any order.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailRecommendBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailRecommendForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ShopCartCountBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class GoodsDetailViewModel extends BaseViewModel {

    /**
     * Created once in the constructor from ApiPrimary; all three loaders issue their requests
     * through it.
     */
    public GoodsDetailApi goodsDetailApi;

    /**
     * Each LiveData holds the latest successful result of one loader; a failure leaves the
     * previous value in place.
     */
    public MutableLiveData<GoodsDetailBean> goodsDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<ShopCartCountBean> shopCartCountLiveData = new MutableLiveData<>();
    public MutableLiveData<GoodsDetailRecommendBean> recommendLiveData = new MutableLiveData<>();

    /**
     * Builds the API proxy eagerly so that any loader may be called right after construction.
     */
    public GoodsDetailViewModel(@NonNull Application application) {
        super(application);
        goodsDetailApi = ApiPrimary.create(GoodsDetailApi.class);
    }

    /**
     * 加载商品详情
     */
    public final void loadGoodsDetail(ReqGoodsDetailForm reqGoodsDetailForm, IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils
                .applyGeneralResponse(goodsDetailApi.getGoodsDetail(reqGoodsDetailForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<GoodsDetailBean>() {

            // setValue must run on the main thread; delivery here depends on the thread chosen by
            // RxSchedulersUtils.applySchedulers.
            @Override
            public final void handleServerSuccess(GoodsDetailBean data) {
                goodsDetailLiveData.setValue(data);
            }

            // The error is not stored in any LiveData; the caller's observer receives the
            // throwable, code and message unchanged.
            @Override
            public final void handleServerFailure(Throwable throwable, int errorCode, String message) {
                //失败
                iServerFailureObserver.onFailure2(throwable, errorCode, message);
            }
        });
    }

    /**
     * 加载购物车数量
     * @param reqCartForm 请求参数
     * @param iServerFailureObserver 请求错误
     */
    public final void loadShopCartCount( ReqShopCartCountForm reqCartForm, IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils
                .applyGeneralResponse(goodsDetailApi.getShopCartCount(reqCartForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ShopCartCountBean>() {

            // Replaces the previous cart count bean; LiveData notifies active observers even if
            // the new value equals the old one.
            @Override
            public final void handleServerSuccess(ShopCartCountBean data) {
                shopCartCountLiveData.setValue(data);
            }

            @Override
            public final void handleServerFailure(Throwable throwable, int errorCode, String message) {
                //失败
                iServerFailureObserver.onFailure2(throwable, errorCode, message);
            }
        });
    }

    /**
     * 加载推荐商品
     * @param page 页码
     * @param iServerFailureObserver 请求错误回调
     */
    public final void loadRecommend(int page, IServerFailureObserver iServerFailureObserver) {
        // The form is built here from the page number alone, so callers control only paging; for
        // page 2, setPage receives the string "2".
        GoodsDetailRecommendForm form = new GoodsDetailRecommendForm();
        form.setPage(page + "");
        ((ObservableSubscribeProxy) AfterMarketUtils
                .applyGeneralResponse(goodsDetailApi.getGuessYourLikeGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<GoodsDetailRecommendBean>() {

            @Override
            public final void handleServerSuccess(GoodsDetailRecommendBean data) {
                recommendLiveData.setValue(data);
            }

            @Override
            public final void handleServerFailure(Throwable throwable, int errceode, String msg) {
                //失败
                iServerFailureObserver.onFailure2(throwable, errceode, msg);
            }
        });
    }
}
