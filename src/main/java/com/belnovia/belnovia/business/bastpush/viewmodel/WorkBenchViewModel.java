/*
 * Loads the work-bench data and publishes it through LiveData fields that screens observe. Every
 * request runs the same chain: applyGeneralResponse unwraps the API call, the schedulers from
 * RxSchedulersUtils are applied, and AutoDispose ties the subscription to this view model.
 * Successes are written with setValue. Failures differ per request: they go to a do-nothing shared
 * handler, are dropped, or are forwarded to an observer that the caller supplies.
 */
package com.belnovia.belnovia.business.bastpush.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bastpush.api.WorkBenchApi;
import com.belnovia.belnovia.business.bastpush.model.IsPromoterBean;
import com.belnovia.belnovia.business.bastpush.model.MarketingBean;
import com.belnovia.belnovia.business.bastpush.model.OrderCountBean;
import com.belnovia.belnovia.business.bastpush.model.OrderCountForm;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:工作台数据请求
 */
@SuppressWarnings("SpellCheckingInspection")
public class WorkBenchViewModel extends BaseViewModel {

    public WorkBenchApi api;

    public WorkBenchViewModel(@NonNull Application application) {
        super(application);
        // The API proxy is created once per view model and shared by all three requests.
        api = ApiPrimary.create(WorkBenchApi.class);
    }

    // 营销资讯数据
    public MutableLiveData<List<HomeCommonMarketBean>> marketingList = new MutableLiveData<>();
    /** 营销资讯数据 */
    public void loadMarketing() {
        HomeLocationForm form = new HomeLocationForm();
        // The request always asks for the same placement and shop id; neither comes from the
        // caller.
        form.setPosition("steward_desktop");
        form.setShopId("0");
        ((ObservableSubscribeProxy<MarketingBean>) AfterMarketUtils
                .applyGeneralResponse(api.getMarketing(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MarketingBean>() {
                    @Override public void handleServerSuccess(MarketingBean bean) {
                        // A missing list is published as an empty list, so observers of
                        // marketingList receive a non-null list after every successful call.
                        if (bean.getList() != null) {
                            List<HomeCommonMarketBean> list = bean.getList();
                            String activityType = "";
                            // Items are tagged in place; components other than marketing, special
                            // or video keep whatever activity type they already had.
                            for (HomeCommonMarketBean temp : list) {
                                if (TextUtils.equals(temp.getComponentType(), "marketing")
                                        || TextUtils.equals(temp.getComponentType(), "special")) {
                                    activityType = temp.getChildStyle();
                                    temp.setActivityType(activityType);
                                } else if (TextUtils.equals(temp.getComponentType(), "video")) {
                                    // A video with two or more children, for example three,
                                    // becomes video_two; one child, no children or a null child
                                    // list becomes video_one.
                                    if (temp.getChild() != null && temp.getChild().size() > 1) {
                                        activityType = "video_two";
                                    } else {
                                        activityType = "video_one";
                                    }
                                    temp.setActivityType(activityType);
                                }
                            }
                            // setValue must run on the main thread, so this depends on
                            // applySchedulers delivering results there.
                            marketingList.setValue(list);
                        } else {
                            marketingList.setValue(new ArrayList<>());
                        }
                    }
                    @Override
                    public void handleServerFailure(Throwable t, int statusCode, String message) {
                        // The shared failureInstance has an empty onFailure2, so a failed
                        // marketing load shows nothing and leaves marketingList unchanged.
                        ShareItemClickHandler.failureInstance.onFailure2(t, statusCode, message);
                    }
                });
    }

    // 是否是推广人
    public MutableLiveData<IsPromoterBean> promoterStatus = new MutableLiveData<>();
    /** 是否是推广人 */
    public void loadPromoterStatus() {
        ((ObservableSubscribeProxy<IsPromoterBean>) AfterMarketUtils
                .applyGeneralResponse(api.checkIsPromoter())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<IsPromoterBean>() {
                    @Override public void handleServerSuccess(IsPromoterBean bean) {
                        // The bean is published as received, with no checks.
                        promoterStatus.setValue(bean);
                    }
                    // Failures are ignored, so promoterStatus keeps its previous value, or has
                    // none.
                    @Override
                    public void handleServerFailure(Throwable t, int statusCode, String message) {}
                });
    }

    // 加载订单豆信息列表数据
    public MutableLiveData<OrderCountBean> orderCount = new MutableLiveData<>();
    /** @param onFailure2 请求失败时的回调 */
    public void loadOrderCount(OrderCountForm orderCountForm,
                               IServerFailureObserver onFailure2) {
        ((ObservableSubscribeProxy<OrderCountBean>) AfterMarketUtils
                .applyGeneralResponse(api.getOrderCount(orderCountForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderCountBean>() {
                    @Override public void handleServerSuccess(OrderCountBean bean) {
                        // Only the bean is published; the form is not stored, so each refresh must
                        // pass the current form.
                        orderCount.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable t, int statusCode, String message) {
                        // The caller's observer handles the failure; for example, a
                        // FailureCallbackHandler of kind 2 hides MyOrderFragment's loading
                        // indicator and shows the message as a toast. Passing null would throw
                        // here when a failure arrives.
                        onFailure2.onFailure2(t, statusCode, message);
                    }
                });
    }
}
