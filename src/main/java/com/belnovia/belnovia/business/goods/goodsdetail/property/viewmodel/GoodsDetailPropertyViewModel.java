/*
 * Runs the network requests behind the goods detail property section and publishes each successful
 * response on its own MutableLiveData for the UI to observe. Every public method sends a request
 * form through goodsDetailApi, applies AfterMarketUtils.applyGeneralResponse and
 * RxSchedulersUtils.applySchedulers, and binds the subscription to this view model with
 * AutoDispose. Success sets exactly one LiveData. Failures never touch the LiveData: they go to
 * the IServerFailureObserver the caller passes or, for collect and uncollect, to the fixed
 * observer held by CollectSubscriber or UncollectSubscriber. The methods do not depend on each
 * other, so they may be called in any order.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GroupListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqCmsNoticeForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.GoodsDetailSubscribeStatusBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertyCollectForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertySubscribeForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertyUnCollectForm;
import com.belnovia.belnovia.business.home.model.HomeNoticeBean;
import com.uber.autodispose.AutoDispose;

/**
 * 主页/购物/商品详情/基本属性
 */
public class GoodsDetailPropertyViewModel extends BaseViewModel {
    /**
     * Built once in the constructor by ApiPrimary.create; every request method in this class goes
     * through this one instance.
     */
    public GoodsDetailApi goodsDetailApi;

    /**
     * Latest subscription status from subscribeStatusUpdate; it stays unset until the first
     * successful check.
     */
    public MutableLiveData<GoodsDetailSubscribeStatusBean> subscribeStatus = new MutableLiveData<GoodsDetailSubscribeStatusBean>();
    /**
     * Success payload of subscribeProperty, the price-notice subscription request.
     */
    public MutableLiveData<BaseBean> subscribeResult = new MutableLiveData<BaseBean>();

    /**
     * Success payload of collectPropertyWithCallback, which asks whether the merchandise is
     * already collected.
     */
    public MutableLiveData<BaseBean> collectStatus = new MutableLiveData<BaseBean>();
    /**
     * Set by CollectSubscriber when collectProperty succeeds.
     */
    public MutableLiveData<BaseBean> collectResult = new MutableLiveData<BaseBean>();
    /**
     * Set by UncollectSubscriber when uncollectProperty succeeds.
     */
    public MutableLiveData<BaseBean> uncollectResult = new MutableLiveData<BaseBean>();

    /**
     * Group-buy user list from loadGroupList; each success replaces the whole value.
     */
    public MutableLiveData<GroupListBean> groupList = new MutableLiveData<GroupListBean>();

    /**
     * Holds only the first entry of the notice list from loadNotice; an empty reply leaves the
     * previous value in place.
     */
    public MutableLiveData<HomeNoticeBean.ListBean> notice = new MutableLiveData<HomeNoticeBean.ListBean>();

    /**
     * Instantiates a new Goods detail property view model.
     *
     * @param application the application
     */
    public GoodsDetailPropertyViewModel(@NonNull Application application) {
        super(application);
        // Assigned here so the API exists before any request method can run.
        goodsDetailApi = ApiPrimary.create(GoodsDetailApi.class);
    }

    /**
     * 获取订阅状态
     */
    public final void subscribeStatusUpdate(ReqGoodsDetailPropertySubscribeForm goodsDetailPropertySubscribeForm, IServerFailureObserver iServerFailureObserver) {
        // The LiveData is updated only on success, so observers of subscribeStatus never see a
        // failure; the caller learns of failures through iServerFailureObserver.
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.checkSubscribeStatus(goodsDetailPropertySubscribeForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GoodsDetailSubscribeStatusBean>() {
                    @Override
                    public void handleServerSuccess(GoodsDetailSubscribeStatusBean bean) {
                        subscribeStatus.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorResponse) {
                        iServerFailureObserver.onFailure2(e, code, errorResponse);
                    }
                });
    }

    /**
     * 订阅通知
     */
    public final void subscribeProperty(ReqGoodsDetailPropertySubscribeForm goodsDetailPropertySubscribeForm, IServerFailureObserver iServerFailureObserver) {
        // Same pipeline as subscribeStatusUpdate, but it calls subscribePriceNotice and reports
        // into subscribeResult.
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.subscribePriceNotice(goodsDetailPropertySubscribeForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        subscribeResult.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorResponse) {
                        iServerFailureObserver.onFailure2(e, code, errorResponse);
                    }
                });
    }

    /**
     * 获取商品收藏状态
     */
    public final void collectPropertyWithCallback(ReqGoodsDetailPropertyCollectForm goodsDetailPropertyCollectForm, IServerFailureObserver iServerFailureObserver) {
        // Calls hasCollectedMerchandise and writes collectStatus, not collectResult; the request
        // that collects the goods is collectProperty.
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.hasCollectedMerchandise(goodsDetailPropertyCollectForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        collectStatus.setValue(baseBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorResponse) {
                        iServerFailureObserver.onFailure2(e, code, errorResponse);
                    }
                });
    }

    /**
     * 收藏商品
     */
    public final void collectProperty(ReqGoodsDetailPropertyCollectForm goodsDetailPropertyCollectForm) {
        // Takes no failure observer: CollectSubscriber sends failures to its own fixed observer
        // and success to collectResult.
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.collectMerchandise(goodsDetailPropertyCollectForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new CollectSubscriber(this));
    }

    /**
     * 取消收藏
     */
    public final void uncollectProperty(ReqGoodsDetailPropertyUnCollectForm goodsDetailPropertyUnCollectForm) {
        // Mirrors collectProperty through UncollectSubscriber, which writes uncollectResult and
        // reports failures to its own fixed observer.
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.removeCollectedMerchandise(goodsDetailPropertyUnCollectForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new UncollectSubscriber(this));
    }

    /**
     * 查询拼团
     */
    public final void loadGroupList(ReqGoodsDetailForm goodsDetailForm, IServerFailureObserver iServerFailureObserver) {
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.getGroupUserList(goodsDetailForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GroupListBean>() {
                    @Override
                    public void handleServerSuccess(GroupListBean groupListBean) {
                        groupList.setValue(groupListBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorResponse) {
                        iServerFailureObserver.onFailure2(e, code, errorResponse);
                    }
                });
    }

    /**
     * 获取商品详情公告
     *
     * @param spuId 商品SPU ID
     */
    public final void loadNotice(long spuId, IServerFailureObserver iServerFailureObserver) {
        // The form is built here, so callers supply only the SPU id, and the position is always
        // goods_detail.
        ReqCmsNoticeForm form = new ReqCmsNoticeForm();
        form.setPosition("goods_detail");
        form.setSpuId(spuId);
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.getCmsNotice(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeNoticeBean>() {
                    @Override
                    public void handleServerSuccess(HomeNoticeBean homeNoticeBean) {
                        // A null or empty list posts nothing, so any previous notice stays in the
                        // LiveData; with three entries, only the first reaches notice.
                        if (homeNoticeBean.getList() != null && homeNoticeBean.getList().size() > 0) {
                            notice.setValue(homeNoticeBean.getList().get(0));
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorResponse) {
                        iServerFailureObserver.onFailure2(e, code, errorResponse);
                    }
                });
    }

}
