/*
 * Backs the points exchange page. The two API proxies built in the constructor serve every
 * request. Each load method sends one request through AfterMarketUtils.applyGeneralResponse and
 * the shared scheduler transform, and binds the subscription to this view model through
 * AutoDispose. It then publishes the success result to its own LiveData field, which the screen
 * observes. Failures of the points, goods, coupon info and coupon receipt calls go to the caller's
 * IServerFailureObserver, while banner and marketing failures are dropped. The methods share no
 * state beyond these fields, so they can be called in any order.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.home.api.HomeApi;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.api.HomeMarketingForm;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.usercenter.mine.model.UserCenterBannerForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.api.PointExchangeApi;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CustomReceiveCouponBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.ReqCouponInfoForm;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.ReqCustomReceiveCouponForm;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 积分兑换页ViewModel
 */
public class PointExchangeViewModel extends BaseViewModel {

    /**
     * Serves the points, goods, banner and coupon endpoints. It is created once in the constructor
     * and reused by every request.
     */
    public PointExchangeApi pointExchangeApi;

    /**
     * Used only by loadMarketingModules, for both the module list and the per-module marketing
     * detail requests.
     */
    public HomeApi homeApi;

    /**
     * Each LiveData here is written only from a success callback, using setValue. Because setValue
     * must run on the main thread, this relies on the scheduler transform delivering callbacks
     * there.
     */
    public MutableLiveData<MyPointBean> myPointData;

    public MutableLiveData<GoodsRecommendBean> goodsRecommendData;

    /**
     * Holds only the banner bean's list, not the bean itself.
     */
    public MutableLiveData<List<HomeBannerBean.ListBean>> bannerListData;

    /**
     * Holds one entry per spike module, in the order the module list returned them.
     */
    public MutableLiveData<List<HomeCommonMarketBean>> marketingListData;

    public MutableLiveData<CouponInfoBean> couponInfoData;

    public MutableLiveData<CustomReceiveCouponBean> receiveCouponData;

    /**
     * All proxies and LiveData fields are assigned here, so none of them is null once the view
     * model exists.
     */
    public PointExchangeViewModel(@NonNull Application application) {
        super(application);
        pointExchangeApi = ApiPrimary.create(PointExchangeApi.class);
        homeApi = ApiPrimary.create(HomeApi.class);
        myPointData = new MutableLiveData<>();
        goodsRecommendData = new MutableLiveData<>();
        bannerListData = new MutableLiveData<>();
        marketingListData = new MutableLiveData<>();
        couponInfoData = new MutableLiveData<>();
        receiveCouponData = new MutableLiveData<>();
    }

    /**
     * 获取我的积分相关信息
     *
     * @param observer 异步回调
     */
    public final void loadMyPoint(IServerFailureObserver observer) {
        // autoDisposable(this) disposes the request when this view model's scope ends, so no
        // callback runs after that.
        AfterMarketUtils.applyGeneralResponse(pointExchangeApi.fetchMyPoint())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MyPointBean>() {
                    @Override
                    public void handleServerSuccess(MyPointBean myPointBean) {
                        myPointData.setValue(myPointBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errMsg) {
                        // The observer is called only on failure, so it must not be null whenever
                        // a request can fail.
                        observer.onFailure2(e, errorCode, errMsg);
                    }
                });
    }

    /**
     * 获取商品推荐数据
     *
     * @param form     请求对象
     * @param observer 异步回调
     */
    public final void loadGoodsRecommend(PointGoodsListRequestForm form, IServerFailureObserver observer) {

        // The form is sent unchanged. Paging or filter values must already be set by the caller.
        AfterMarketUtils.applyGeneralResponse(pointExchangeApi.fetchExchangeGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GoodsRecommendBean>() {
                    @Override
                    public void handleServerSuccess(GoodsRecommendBean goodsRecommendBean) {
                        goodsRecommendData.setValue(goodsRecommendBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errMsg) {
                        observer.onFailure2(e, errorCode, errMsg);
                    }
                });

    }

    /**
     * 加载积分兑换页轮播banner
     */
    public final void loadExchangeBanner() {
        UserCenterBannerForm form = new UserCenterBannerForm();
        // The "exchange" position selects this page's banners.
        form.setPosition("exchange");
        AfterMarketUtils.applyGeneralResponse(pointExchangeApi.fetchBanner(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeBannerBean>() {
                    @Override
                    public void handleServerSuccess(HomeBannerBean bannerBean) {
                        bannerListData.setValue(bannerBean.getList());
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errMsg) {

                    }
                });
    }

    /**
     * 加载积分兑换页营销组件棚
     */
    public final void loadMarketingModules() {
        // The page-wide request uses shop "0" and position "exchange". The same values are copied
        // into locals below so the nested lambdas can reuse them for each per-module form.
        HomeLocationForm form = new HomeLocationForm();
        form.setShopId("0");
        form.setPosition("exchange");
        String position = "exchange";
        String shopId = "0";
        // Inside the anonymous subscriber, this refers to the subscriber, so the view model is
        // captured here to reach homeApi and to serve as the AutoDispose scope.
        PointExchangeViewModel viewModel = this;

        AfterMarketUtils.applyGeneralResponse(homeApi.getMarketingModules(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeMarketingModuleBean>() {
                    @Override
                    public void handleServerSuccess(HomeMarketingModuleBean moduleBean) {
                        List<HomeMarketingModuleBean.ListBean> moduleData = moduleBean.getList();
                        // A null or empty module list publishes nothing and leaves
                        // marketingListData unchanged.
                        if (null != moduleData && moduleData.size() > 0) {
                            // 只请求秒杀类型组件的数据
                            ArrayList<Observable<HomeCommonMarketBean>> observableList = new ArrayList<>();
                            // Kept in step with observableList: both get an entry only for a
                            // layout_spike module, so zip argument j belongs to temp.get(j). For
                            // modules [banner, spike A, notice, spike B], both lists hold [A, B],
                            // and argument 1 takes B's header fields.
                            final ArrayList<HomeMarketingModuleBean.ListBean> temp = new ArrayList<>();
                            for (int i = 0; i < moduleData.size(); i++) {
                                if (TextUtils.equals(moduleData.get(i).getActivityType(), "layout_spike")) {
                                    HomeMarketingModuleBean.ListBean bean = moduleData.get(i);
                                    // 拼接服务器接口
                                    HomeMarketingForm marketingForm = new HomeMarketingForm();
                                    marketingForm.setPosition(position);
                                    marketingForm.setActivityType(bean.getActivityType());
                                    marketingForm.setComponentId(bean.getComponentId());
                                    marketingForm.setShopId(shopId);
                                    observableList.add(
                                            viewModel.homeApi.getMarketing(marketingForm)
                                                    .map(entity -> {
                                                        // A non-zero code or null data still yields an empty
                                                        // bean. This keeps exactly one item per module so
                                                        // zip can complete.
                                                        if (entity.code != 0 || entity.data == null) {
                                                            HomeCommonMarketBean commonMarketBean = new HomeCommonMarketBean();
                                                            return commonMarketBean;
                                                        }
                                                        HomeCommonMarketBean commonMarketBean = entity.data;
                                                        commonMarketBean.setActivityType(bean.getActivityType());
                                                        commonMarketBean.setActivityContent(bean.getActivityContent());
                                                        commonMarketBean.setComponentId(bean.getComponentId());
                                                        // Only spike modules reach this map, so the check
                                                        // always passes here. The list is capped at four
                                                        // entries: six items become the first four via
                                                        // subList, a view backed by the response's list.
                                                        if (TextUtils.equals(bean.getActivityType(), "layout_spike")) {
                                                            List<HomeCommonMarketBean.ListBean> marketBeanList = commonMarketBean.getList();
                                                            if (marketBeanList != null && marketBeanList.size() > 4) {
                                                                commonMarketBean.setList(marketBeanList.subList(0, 4));
                                                            }
                                                            commonMarketBean.setTitleColor(bean.getTitleColor());
                                                            commonMarketBean.setSubTitleColor(bean.getSubTitleColor());
                                                        }
                                                        return commonMarketBean;
                                                    })
                                                    .compose(RxSchedulersUtils.applySchedulers())
                                                    .onErrorReturn((throwable) -> {
                                                        HomeCommonMarketBean commonMarketBean = new HomeCommonMarketBean();
                                                        return commonMarketBean;
                                                    })
                                    );
                                    temp.add(moduleData.get(i));
                                }
                            }
                            // 使用zip操作符联合多个Observable发射的数据一并发射
                            if (observableList.size() > 0) {
                                // zip emits once, after every source has produced its single item.
                                // The arguments come in observableList order, not arrival order.
                                Observable.zip(observableList, args -> {
                                    List<HomeCommonMarketBean> list = new ArrayList<>();
                                    for (int j = 0; j < args.length; j++) {
                                        HomeCommonMarketBean bean = (HomeCommonMarketBean) args[j];
                                        // Header fields come from the module list, not the detail
                                        // response. Writing them here also fills empty beans
                                        // produced by errors, so each entry still shows its
                                        // module's title and links.
                                        bean.setHeadIcon(temp.get(j).getHeadIcon());
                                        bean.setTitle(temp.get(j).getTitle());
                                        bean.setComponentName(temp.get(j).getComponentName());
                                        bean.setSubtitle(temp.get(j).getSubtitle());
                                        bean.setIcon(temp.get(j).getIcon());
                                        bean.setJumpUrl(temp.get(j).getJumpUrl());
                                        bean.setBackUrl(temp.get(j).getBackUrl());
                                        bean.setBackground(temp.get(j).getBackground());
                                        bean.setComponentId(temp.get(j).getComponentId());
                                        list.add(bean);
                                    }
                                    return list;
                                })
                                        .as(AutoDispose.autoDisposable(viewModel))
                                        .subscribe(new GeneralObserverSubscriber<List<HomeCommonMarketBean>>() {
                                            // The combined list replaces the previous value in one
                                            // update.
                                            @Override
                                            public void handleServerSuccess(List<HomeCommonMarketBean> marketBeans) {
                                                marketingListData.setValue(marketBeans);
                                            }

                                            @Override
                                            public void handleServerFailure(Throwable e, int errorCode, String errMsg) {

                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errMsg) {

                    }
                });
    }

    /**
     * 获取优惠券信息
     *
     * @param observer 异步回调
     */
    public final void loadCouponInfo(IServerFailureObserver observer) {
        ReqCouponInfoForm form = new ReqCouponInfoForm();
        // This form takes the shop id as the number 0, whereas the marketing forms use the string
        // "0".
        form.setPosition("exchange");
        form.setShopId(0);
        AfterMarketUtils.applyGeneralResponse(pointExchangeApi.fetchCouponInfo(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CouponInfoBean>() {
                    @Override
                    public void handleServerSuccess(CouponInfoBean couponInfoBean) {
                        // The coupon info bean is published as received, with no filtering.
                        couponInfoData.setValue(couponInfoBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errMsg) {
                        observer.onFailure2(e, errorCode, errMsg);
                    }
                });
    }

    /**
     * 领取优惠券
     *
     * @param observer 异步回调
     */
    public final void receiveCoupon(ReqCustomReceiveCouponForm form, IServerFailureObserver observer) {
        // The caller supplies the form identifying the coupon to receive. On success, the server's
        // response bean is published to receiveCouponData.
        AfterMarketUtils.applyGeneralResponse(pointExchangeApi.receiveCustomCoupon(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CustomReceiveCouponBean>() {
                    @Override
                    public void handleServerSuccess(CustomReceiveCouponBean bean) {
                        receiveCouponData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errMsg) {
                        observer.onFailure2(e, errorCode, errMsg);
                    }
                });
    }
}
