/*
 * Loads the data behind the home, service-home and smart-kitchen screens from the backend and
 * publishes each result into its own MutableLiveData for fragments to observe. Almost every fetch
 * uses one chain: the API observable is wrapped by AfterMarketUtils.applyGeneralResponse,
 * scheduled with RxSchedulersUtils.applySchedulers, bound to this view model through AutoDispose,
 * and handled by a GeneralObserverSubscriber. fetchMarketingModules sends one request per page
 * module and zips the answers back into page order. initSiteAndPermission reads the stored site
 * from SharedPreferences, publishes a SiteLocationBean status and may ask for location;
 * BdLocationListener and relocate then look up the site for that position and update
 * RequestConstant.siteId.
 */
package com.belnovia.belnovia.business.home.viewmodel;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import app.util.DataUtils;

import com.baidu.location.BDLocation;
import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.location.callback.BdLocationCallback;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.App;
import com.belnovia.belnovia.MainActivity;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.community.api.CommunityApi;
import com.belnovia.belnovia.business.community.api.CommunityListForm;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.home.api.HomeApi;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;
import com.belnovia.belnovia.business.home.api.HomeMarketingForm;
import com.belnovia.belnovia.business.home.api.HomeSmartKitchenSceneForm;
import com.belnovia.belnovia.business.home.api.HomeSmartKitchenServiceDeviceForm;
import com.belnovia.belnovia.business.home.api.HomeSmartKitchenSpecialForm;
import com.belnovia.belnovia.business.home.api.LocationForm;
import com.belnovia.belnovia.business.home.model.FloatWindowBean;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeDetailMarketingBean;
import com.belnovia.belnovia.business.home.model.HomeHeaderBean;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingGoodsPlusBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingPlusBean;
import com.belnovia.belnovia.business.home.model.HomeNoticeBean;
import com.belnovia.belnovia.business.home.model.HomeSmartKitchenSceneBean;
import com.belnovia.belnovia.business.home.model.ReLocationBean;
import com.belnovia.belnovia.business.home.model.RiceCardListBean;
import com.belnovia.belnovia.business.home.model.ServiceDeviceListBean;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.home.model.SiteLocationBean;
import com.belnovia.belnovia.business.home.model.UserSubCodeBean;
import com.belnovia.belnovia.business.home.ui.HomeFragment;
import com.belnovia.belnovia.business.platformhome.api.HealthApi;
import com.belnovia.belnovia.business.platformhome.api.HealthFoodForm;
import com.belnovia.belnovia.business.platformhome.model.CommunityHealthFoodsListBean;
import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;
import com.belnovia.belnovia.business.presale.api.PreSaleApi;
import com.belnovia.belnovia.business.presale.model.FullPreSaleListBean;
import com.belnovia.belnovia.business.presale.model.FullPreSaleListForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.TuYaBindRelationRequestForm;
import com.belnovia.belnovia.common.nativeflutterchannel.NativeFlutterChannel;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Each subscription uses this view model as its AutoDispose scope, so it is disposed when that
 * scope ends and its callbacks stop touching the LiveData fields below.
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * Static, so it is shared by every instance and outlives any one screen. Only fetchNotices
     * writes it, and only when it finds a "noticePush" card; a failed request or a response
     * without such a card leaves the earlier value in place. Nothing here clears it.
     */
    public static RiceCardListBean lastRiceCardList;

    /**
     * Retrofit-style service proxies from ApiPrimary.create, built once per view model when the
     * fields are initialised and reused by every fetch below.
     */
    public HomeApi homeApi = ApiPrimary.create(HomeApi.class);
    public CommunityApi communityApi = ApiPrimary.create(CommunityApi.class);
    public HealthApi healthApi = ApiPrimary.create(HealthApi.class);
    public PreSaleApi preSaleApi = ApiPrimary.create(PreSaleApi.class);

    public MutableLiveData<HomeHeaderBean> headerLiveData = new MutableLiveData<>();
    /**
     * Filled by fetchHomeIcons when childStyle is anything other than "top_pos"; topIconsLiveData
     * below takes the "top_pos" case. Both hold only the child list of the first icon group.
     */
    public MutableLiveData<List<HomeIconBean.ListBean.ChildBean>> iconsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<HomeIconBean.ListBean.ChildBean>> topIconsLiveData = new MutableLiveData<>();
    /**
     * Home-page banners from fetchBanners; fetchSmartKitchenBanners publishes to
     * bannerListLiveData instead, so the two banner areas do not overwrite each other.
     */
    public MutableLiveData<List<HomeBannerBean.ListBean>> bannersLiveData = new MutableLiveData<>();
    /**
     * Shared by fetchCategories and fetchCategoryByPosition; the fromType set on the bean (2 or 1)
     * is the only way an observer can tell which request produced the value.
     */
    public MutableLiveData<HomeCategoryBean> categoryLiveData = new MutableLiveData<>();
    /**
     * The ordered module list built by fetchMarketingModules; it is set to an empty list when the
     * server returns no modules or none of them maps to a request.
     */
    public MutableLiveData<List<HomeCommonMarketBean>> commonMarketLiveData = new MutableLiveData<>();
    /**
     * These fields are created in the constructor rather than at declaration; each is written by
     * exactly one fetch or by the site-location flow.
     */
    public MutableLiveData<SignInfoBean> signInfoLiveData;
    public MutableLiveData<HomeAdvertisingBean> advertisingLiveData;
    public MutableLiveData<SiteBean> siteLiveData;
    /**
     * Carries the site and its status through the whole location flow: initSiteAndPermission,
     * relocate, BdLocationListener and setSiteStatus all publish here, often republishing the same
     * SiteLocationBean instance after changing its status.
     */
    public MutableLiveData<SiteLocationBean> siteLocationLiveData;
    public MutableLiveData<BDLocation> baiduLocationLiveData;
    public MutableLiveData<FloatWindowBean> floatWindowLiveData;
    public MutableLiveData<CommunityListBean> communityLiveData;
    /**
     * fetchHealthFoods routes the response here when its day argument is exactly "today" and to
     * otherHealthFoodsLiveData for any other value.
     */
    public MutableLiveData<HealthFoodsBean> todayHealthFoodsLiveData;
    public MutableLiveData<HealthFoodsBean> otherHealthFoodsLiveData;
    public MutableLiveData<HomeDetailMarketingBean> detailMarketingLiveData;
    public MutableLiveData<HomeNoticeBean.ListBean> noticeLiveData;

    public MutableLiveData<List<HomeBannerBean.ListBean>> bannerListLiveData;
    /**
     * Filled by fetchFixedPosLocation with the children of the first icon group for the service
     * home page's fixed-position navigation.
     */
    public MutableLiveData<List<HomeIconBean.ListBean.ChildBean>> iconChildrenLiveData;
    /**
     * Filled by fetchIconList; it receives an empty list rather than null when the server sends no
     * entries.
     */
    public MutableLiveData<List<HomeIconBean.ListBean.ChildBean>> siteControlListLiveData = new MutableLiveData<>();
    /**
     * Filled by fetchSmartKitchenSpecial with the module list exactly as returned, which may be
     * null.
     */
    public MutableLiveData<List<HomeMarketingModuleBean.ListBean>> marketingModulesLiveData;

    public MutableLiveData<ServiceDeviceListBean> serviceDeviceLiveData;
    public MutableLiveData<HomeSmartKitchenSceneBean> smartKitchenSceneLiveData;
    public MutableLiveData<UserSubCodeBean> userSubCodeLiveData;
    public MutableLiveData<GasAlarmBindDeviceListBean> gasAlarmDeviceLiveData;

    /**
     * Application context, used for SharedPreferences access, string resources and the package
     * name; it lives as long as the process, so holding it here does not tie the view model to a
     * fragment or activity.
     */
    public Context context2;


    /**
     * Creates the LiveData containers only; no request is sent until a fetch method is called, so
     * observers see no value until then.
     */
    public HomeViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        signInfoLiveData = new MutableLiveData<>();
        advertisingLiveData = new MutableLiveData<>();
        siteLiveData = new MutableLiveData<>();
        siteLocationLiveData = new MutableLiveData<>();
        baiduLocationLiveData = new MutableLiveData<>();
        floatWindowLiveData = new MutableLiveData<>();
        communityLiveData = new MutableLiveData<>();
        todayHealthFoodsLiveData = new MutableLiveData<>();
        otherHealthFoodsLiveData = new MutableLiveData<>();
        detailMarketingLiveData = new MutableLiveData<>();
        noticeLiveData = new MutableLiveData<>();

        bannerListLiveData = new MutableLiveData<>();
        iconChildrenLiveData = new MutableLiveData<>();
        marketingModulesLiveData = new MutableLiveData<>();

        serviceDeviceLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        smartKitchenSceneLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        userSubCodeLiveData = new MutableLiveData<>();

        gasAlarmDeviceLiveData = new MutableLiveData<>();

        context2 = application.getApplicationContext();

        SharedPreferencesHelper.getInstance(context2).getBoolean("key_first_install", true).booleanValue();
    }

    //获取报警设备列表
    public final void getAlarmDeviceList(IServerFailureObserver failureObserver) {
        // The request only carries the user type "T"; on failure gasAlarmDeviceLiveData keeps
        // whatever value it had before.
        TuYaBindRelationRequestForm form = new TuYaBindRelationRequestForm();
        form.setUserType("T");
        AfterMarketUtils.applyGeneralResponse(
                homeApi.getGasAlarmBindDeviceList(
                        form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GasAlarmBindDeviceListBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    protected void handleServerSuccess(GasAlarmBindDeviceListBean bindRelationResponse) {
                        gasAlarmDeviceLiveData.setValue(bindRelationResponse);
                    }
                });
    }

    /**
     * Server failures are passed to serverFailureObserver.onFailure2, so the observer must be
     * non-null; success replaces userSubCodeLiveData's value.
     */
    public final void fetchUserSubCode(final IServerFailureObserver serverFailureObserver) {
        AfterMarketUtils.applyGeneralResponse(homeApi.getUserSubCode())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<UserSubCodeBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        serverFailureObserver.onFailure2(throwable, code, msg);
                    }

                    @Override
                    protected void handleServerSuccess(UserSubCodeBean result) {
                        userSubCodeLiveData.setValue(result);
                    }
                });
    }

    /**
     * Sends the caller's location form as is and publishes the popup advert, which may be null, to
     * advertisingLiveData; failures go to serverFailureObserver.
     */
    public final void fetchAdvertising(HomeLocationForm form, final IServerFailureObserver serverFailureObserver) {
        AfterMarketUtils.applyGeneralResponse(homeApi.getPopupAdvertising(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeAdvertisingBean>() {

                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        serverFailureObserver.onFailure2(throwable, code, msg);
                    }

                    @Override
                    protected void handleServerSuccess(HomeAdvertisingBean result) {
                        advertisingLiveData.setValue(result);
                    }
                });
    }

    /**
     * 构建营销信息 Observable
     */
    public final Observable buildMarketingObservable(HomeMarketingModuleBean.ListBean componentBean) {
        // Wraps a module that needs no request of its own in an observable emitting one
        // HomeCommonMarketBean, so it can be zipped in order next to the network-backed modules in
        // fetchMarketingModules.
        return Observable.create((ObservableOnSubscribe<HomeMarketingModuleBean.ListBean>) emitter -> {
            emitter.onNext(componentBean);
        }).map(new Function<HomeMarketingModuleBean.ListBean, HomeCommonMarketBean>() {
            @Override
            public HomeCommonMarketBean apply(HomeMarketingModuleBean.ListBean listBean) {
                // The bean is tagged COMPONENT_TYPE_MARKETING_MODULE and carries only the module
                // itself, with no fetched list.
                return new HomeCommonMarketBean(HomeCommonMarketBean.COMPONENT_TYPE_MARKETING_MODULE, listBean);
            }
        }).onErrorReturn(new Function<Throwable, HomeCommonMarketBean>() {
            @Override
            public HomeCommonMarketBean apply(Throwable throwable) {
                return null;
            }
        });
    }

    /**
     * Failures are ignored; a response whose list is null is dropped without touching
     * categoryLiveData, while an empty non-null list is still published.
     */
    public final void fetchCategories() {
        AfterMarketUtils.applyGeneralResponse(homeApi.getGoodsCategoryList())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeCategoryBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    protected void handleServerSuccess(HomeCategoryBean result) {
                        if (result != null && result.getList() != null) {
                            // Tag 2 marks the value as coming from the general category list, as
                            // opposed to tag 1 from fetchCategoryByPosition.
                            result.setFromType(2);
                            categoryLiveData.setValue(result);
                        }
                    }
                });
    }

    /**
     * Requests the category tabs for one page position and shop; unlike fetchCategories it treats
     * an empty result as a failure.
     */
    public final void fetchCategoryByPosition(String position, String shopId, final IServerFailureObserver serverFailureObserver) {
        HomeLocationForm form = new HomeLocationForm();
        form.setPosition(position);
        form.setShopId(shopId);
        AfterMarketUtils.applyGeneralResponse(homeApi.getHomeCategoryTabs(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeCategoryBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        serverFailureObserver.onFailure2(throwable, code, msg);
                    }

                    @Override
                    protected void handleServerSuccess(HomeCategoryBean result) {
                        // Null body, null list and empty list are all sent to onFailure2 with a
                        // null throwable, code 0 and an empty message, so the caller handles "no
                        // tabs" the same way as a server error.
                        if (result != null && result.getList() != null && result.getList().size() > 0) {
                            result.setFromType(1);
                            categoryLiveData.setValue(result);
                        } else {
                            serverFailureObserver.onFailure2(null, 0, "");
                        }
                    }
                });
    }

    /**
     * Publishes nothing to LiveData; the only result is the static lastRiceCardList.
     */
    public final void fetchNotices() {
        AfterMarketUtils.applyGeneralResponse(homeApi.getRiceCardList())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<RiceCardListBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    protected void handleServerSuccess(RiceCardListBean result) {
                        // Example: cards of kinds ["banner", "noticePush", "noticePush"] yield a
                        // new one-element list holding only the second card; the loop stops at the
                        // first match.
                        RiceCardListBean listBean = null;
                        if (result != null && result.getRiceCards() != null) {
                            for (RiceCardListBean.RiceCardInfoBean bean : result.getRiceCards()) {
                                // TextUtils.equals tolerates a null kind, so a card without a kind
                                // is simply skipped.
                                if (TextUtils.equals(bean.getKind(), "noticePush")) {
                                    listBean = new RiceCardListBean();
                                    listBean.setRiceCards(new ArrayList<>());
                                    listBean.getRiceCards().add(bean);
                                    break;
                                }
                            }
                        }
                        if (listBean != null) {
                            // Assigned only when a match was found, so an empty or unmatched
                            // response leaves the previous static value as it was.
                            lastRiceCardList = listBean;
                        }
                    }
                });
    }

    /**
     * Asks for the first page of eight curated items; position is not sent to the server but
     * stored on the result so the observer knows which page slot the list belongs to.
     */
    public final void fetchCommunityList(int position) {
        CommunityListForm form = new CommunityListForm();
        form.setContentType(2);
        form.setPageSize(8);
        form.setPage(1);
        form.setBelongType(1);
        form.setShowModule(1);
        AfterMarketUtils.applyGeneralResponse(communityApi.listSiftedContents(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CommunityListBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    protected void handleServerSuccess(CommunityListBean result) {
                        result.setPosition(position);
                        communityLiveData.setValue(result);
                    }
                });
    }

    /**
     * Passes the caller's form straight through and publishes the float-window bean; failures are
     * ignored.
     */
    public final void fetchFloatWindow(HomeLocationForm homeLocationForm) {
        AfterMarketUtils.applyGeneralResponse(homeApi.getFloatWindow(homeLocationForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<FloatWindowBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    protected void handleServerSuccess(FloatWindowBean result) {
                        floatWindowLiveData.setValue(result);
                    }
                });
    }

    /**
     * day is sent to the server and then compared in the success callback, so it must be non-null;
     * "today" selects todayHealthFoodsLiveData and any other value otherHealthFoodsLiveData.
     * position is stored on the result as in fetchCommunityList.
     */
    public final void fetchHealthFoods(int position, String day) {
        HealthFoodForm form = new HealthFoodForm();
        form.setDay(day);
        AfterMarketUtils.applyGeneralResponse(healthApi.getDietRecommendWholeDay(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HealthFoodsBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    protected void handleServerSuccess(HealthFoodsBean result) {
                        result.setPosition(position);
                        if (day.equals("today")) {
                            todayHealthFoodsLiveData.setValue(result);
                        } else {
                            otherHealthFoodsLiveData.setValue(result);
                        }
                    }
                });
    }

    /**
     * 构建商品列表 Observable
     */
    public final Observable buildGoodsObservable(HomeMarketingModuleBean.ListBean bean, String shopId, String componentId,
                                                 String position, int cityId) {
        // Builds, without subscribing, the first page of ten goods for one module. It calls the
        // raw API and checks isSuccess itself instead of going through applyGeneralResponse, so
        // every outcome becomes an item: a goods bean on success, an empty list otherwise.
        HomeMarketingForm form1 = new HomeMarketingForm();
        form1.setShopId(shopId);
        form1.setComponentId(componentId);
        form1.setPosition(position);
        form1.setCityId(cityId);
        form1.setPage(1);
        form1.setPageSize(10);
        return homeApi.getMarketingGoods(form1).map(new Function<HomeMarketingGoodsPlusBean, Object>() {
            @Override
            public Object apply(HomeMarketingGoodsPlusBean goodsPlusBean) {
                // getData() is read only after isSuccess, and the bean keeps the module next to
                // its goods list so the zip in fetchMarketingModules can place it.
                if (goodsPlusBean.isSuccess()) {
                    return new HomeCommonMarketBean(HomeCommonMarketBean.COMPONENT_TYPE_GOODS_MODULE,
                            bean, goodsPlusBean.getData().getList());
                }
                // An empty list instead of null: the zip needs one non-null item from each source,
                // and an empty list adds no beans when the results are flattened, so the module
                // drops out of the page.
                return new ArrayList<>();
            }
        }).compose(RxSchedulersUtils.applySchedulers())
                .onErrorReturn(new Function<Throwable, Object>() {
                    @Override
                    public Object apply(Throwable throwable) {
                        // Errors get the same empty-list item, so one failed goods request does
                        // not fail the whole zip.
                        return new ArrayList<>();
                    }
                });
    }

    /**
     * 请求图片导航
     */
    public final void fetchBanners(String shopId, String position, String componentId) {
        // The site id comes from the stored "mingqijia_site_id" value, 1 when absent; the
        // response's list is published as is, which may be null.
        int siteId = SharedPreferencesHelper.getInstance(context2).getInt("mingqijia_site_id", 1);
        HomeLocationForm locationForm = new HomeLocationForm();
        locationForm.setSiteId(siteId);
        locationForm.setShopId(shopId);
        locationForm.setPosition(position);
        locationForm.setRelationComponentId(componentId);
        AfterMarketUtils.applyGeneralResponse(homeApi.getBanners(locationForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeBannerBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                    }

                    @Override
                    protected void handleServerSuccess(HomeBannerBean bannerBean) {
                        bannersLiveData.setValue(bannerBean.getList());
                    }
                });
    }

    /**
     * 请求智能厨房图片导航
     */
    public final void fetchSmartKitchenBanners(int siteId) {
        // Uses fixed shop "0", position "wisdom_home" and an empty component id, with the site id
        // given by the caller rather than read from preferences; the result goes to
        // bannerListLiveData, not bannersLiveData.
        HomeLocationForm locationForm = new HomeLocationForm();
        locationForm.setShopId("0");
        locationForm.setPosition("wisdom_home");
        locationForm.setRelationComponentId("");
        locationForm.setSiteId(siteId);
        AfterMarketUtils.applyGeneralResponse(homeApi.getBanners(locationForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeBannerBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                    }

                    @Override
                    protected void handleServerSuccess(HomeBannerBean bannerBean) {
                        bannerListLiveData.setValue(bannerBean.getList());
                    }
                });
    }

    /**
     * 请求智能厨房场景
     */
    public final void fetchSmartKitchenScene(String homeId) {
        // Sends only the home id; failures are ignored and success publishes the scene bean, which
        // may be null.
        HomeSmartKitchenSceneForm form = new HomeSmartKitchenSceneForm();
        form.setHomeId(homeId);
        AfterMarketUtils.applyGeneralResponse(homeApi.getSmartKitchenScene(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeSmartKitchenSceneBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                    }

                    @Override
                    protected void handleServerSuccess(HomeSmartKitchenSceneBean result) {
                        smartKitchenSceneLiveData.setValue(result);
                    }
                });
    }

    /**
     * 请求首页nav icon
     */
    public final void fetchHomeIcons(String position, String shopId, String childStyle) {
        // Only the first icon group is used. Example: childStyle "top_pos" with groups [[a, b],
        // [c]] sets topIconsLiveData to [a, b]; group [c] is ignored. An empty group list or a
        // null child list publishes nothing.
        int siteId = SharedPreferencesHelper.getInstance(context2).getInt("mingqijia_site_id", 1);
        HomeLocationForm locationForm = new HomeLocationForm();
        String shopIdNew = shopId;
        // An empty or null shopId is sent as "0".
        if (TextUtils.isEmpty(shopId)) {
            shopIdNew = "0";
        }
        locationForm.setShopId(shopIdNew);
        locationForm.setPosition(position);
        locationForm.setChildStyle(childStyle);
        locationForm.setSiteId(siteId);
        AfterMarketUtils.applyGeneralResponse(homeApi.getHomeIcons(locationForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeIconBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                    }

                    @Override
                    protected void handleServerSuccess(HomeIconBean homeIconBean) {
                        if (homeIconBean.getList() != null && homeIconBean.getList().size() > 0) {
                            List<HomeIconBean.ListBean.ChildBean> list = homeIconBean.getList().get(0).getChild();
                            if (list != null) {
                                if (TextUtils.equals(childStyle, "top_pos")) {
                                    topIconsLiveData.setValue(list);
                                } else {
                                    iconsLiveData.setValue(list);
                                }
                            }
                        }
                    }
                });
    }

    public final void fetchMarketingModules(String shopId, final String position, IServerCompleteObserver onServerCompleteObserver) {
        // The city id is read from "mingqijia_city_id_SELECT" (0 when absent) and the site id from
        // "mingqijia_site_id" (1 when absent); cityId is also passed on to each goods request
        // below.
        int cityId = SharedPreferencesHelper.getInstance(context2).getInt("mingqijia_city_id_SELECT", 0);
        int siteId = SharedPreferencesHelper.getInstance(context2).getInt("mingqijia_site_id", 1);
        HomeLocationForm locationForm = new HomeLocationForm();
        locationForm.setShopId(shopId);
        locationForm.setPosition(position);
        locationForm.setCityId(cityId);
        locationForm.setSiteId(siteId);
        // The module list drives a second round of requests. onServerCompleteObserver.onComplete
        // is called on server failure, on an empty module list, when no module maps to a request,
        // and when the zipped result or its error arrives.
        AfterMarketUtils.applyGeneralResponse(homeApi.getMarketingModules(locationForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeMarketingModuleBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        // Failure releases the caller but leaves commonMarketLiveData untouched,
                        // so the page keeps its previous modules.
                        onServerCompleteObserver.onComplete();
                    }

                    @Override
                    protected void handleServerSuccess(HomeMarketingModuleBean typeBean) {
                        // An empty or missing module list clears the page by publishing an empty
                        // list after the completion callback.
                        if (typeBean.getList() == null || typeBean.getList().size() == 0) {
                            onServerCompleteObserver.onComplete();
                            commonMarketLiveData.setValue(new ArrayList<>());
                            return;
                        }
                        // Modules are visited in server order; observables and orderComponentsList
                        // grow in step, so index i in each refers to the same module, and the zip
                        // keeps that order in its output.
                        List<HomeMarketingModuleBean.ListBean> goodsList = typeBean.getList();
                        List<Observable<?>> observables = new ArrayList<>();
                        List<HomeMarketingModuleBean.ListBean> orderComponentsList = new ArrayList<>();
                        for (final HomeMarketingModuleBean.ListBean bean : goodsList) {
                            Observable singleObservable = null;
                            // Modules with a non-empty activityType are chosen by activity type;
                            // the rest are chosen by componentType in the else branch.
                            if (!TextUtils.isEmpty(bean.getActivityType())) {
                                // Health layout: first page of ten community health foods for this
                                // module's component id, tagged COMPONENT_TYPE_HEALTH_SIMPLE.
                                if (TextUtils.equals(bean.getActivityType(), "layout_health")) {
                                    String componentId = bean.getComponentId();
                                    HomeMarketingForm form1 = new HomeMarketingForm();
                                    form1.setShopId(shopId);
                                    form1.setComponentId(componentId);
                                    form1.setPosition(position);
                                    form1.setPage(1);
                                    form1.setPageSize(10);
                                    // Each network source is cast to Object so all sources share
                                    // one element type and onErrorReturn can return a List; a
                                    // failed request becomes an empty list and the module is
                                    // dropped instead of failing the zip.
                                    singleObservable = homeApi
                                            .getCommunityHealthFoods(form1)
                                            .map(new Function<CommunityHealthFoodsListBean, HomeCommonMarketBean>() {
                                                @Override
                                                public HomeCommonMarketBean apply(final CommunityHealthFoodsListBean communityHealthFoodsListBean) {
                                                    return new HomeCommonMarketBean(HomeCommonMarketBean.COMPONENT_TYPE_HEALTH_SIMPLE, bean, communityHealthFoodsListBean.getList());
                                                }
                                            }).compose(RxSchedulersUtils.applySchedulers())
                                            .cast(Object.class)
                                            .onErrorReturn(new Function<Throwable, Object>() {
                                                @Override
                                                public Object apply(Throwable throwable) {
                                                    return new ArrayList<>();

                                                }
                                            });

                                } else if (TextUtils.equals(bean.getActivityType(), "layout_presale")) {
                                    // Presale layout: the first twenty spell orders; this request
                                    // carries no shop id, position or component id, so every
                                    // presale module gets the same list.
                                    FullPreSaleListForm presaleForm = new FullPreSaleListForm();
                                    presaleForm.setPage(1);
                                    presaleForm.setPageSize(20);
                                    singleObservable = preSaleApi.listSpellOrders(presaleForm)
                                            .map(new Function<FullPreSaleListBean, HomeCommonMarketBean>() {
                                                @Override
                                                public HomeCommonMarketBean apply(FullPreSaleListBean list) {
                                                    return new HomeCommonMarketBean(HomeCommonMarketBean.COMPONENT_TYPE_PRESALE_SIMPLE, bean, list.getPageData());
                                                }
                                            })
                                            .compose(RxSchedulersUtils.applySchedulers())
                                            .cast(Object.class)
                                            .onErrorReturn(new Function<Throwable, Object>() {
                                                @Override
                                                public Object apply(Throwable throwable) {
                                                    return new ArrayList<>();

                                                }
                                            });

                                } else if (TextUtils.equals(bean.getActivityType(), "layout_groupbuy")
                                        || TextUtils.equals(bean.getActivityType(), "layout_deposit_presale")
                                ) {
                                    // Group-buy and deposit-presale modules reuse the goods
                                    // request with the module's own component id.
                                    singleObservable = buildGoodsObservable(bean, shopId, bean.getComponentId(), position, cityId);

                                } else {
                                    // Any other activity type is sent to getMarketing with its
                                    // type and component id and tagged COMPONENT_TYPE_ACTIVITY.
                                    HomeMarketingForm form1 = new HomeMarketingForm();
                                    form1.setPosition(position);
                                    form1.setActivityType(bean.getActivityType());
                                    form1.setComponentId(bean.getComponentId());
                                    // For "layout_shop" the shop id is taken from the module's
                                    // activityContent, so a page for shop "12" can show a module
                                    // about another shop; other types use the page's shopId.
                                    if (TextUtils.equals(bean.getActivityType(), "layout_shop")) {
                                        form1.setShopId(bean.getActivityContent());
                                    } else {
                                        form1.setShopId(shopId);
                                    }
                                    singleObservable = homeApi.getMarketing(form1)
                                            .map(new Function<HomeMarketingPlusBean, HomeCommonMarketBean>() {
                                                @Override
                                                public HomeCommonMarketBean apply(HomeMarketingPlusBean o) {
                                                    return new HomeCommonMarketBean(HomeCommonMarketBean.COMPONENT_TYPE_ACTIVITY, bean, o.getData());
                                                }
                                            })
                                            .compose(RxSchedulersUtils.applySchedulers())
                                            .cast(Object.class)
                                            .onErrorReturn(new Function<Throwable, Object>() {
                                                @Override
                                                public Object apply(Throwable throwable) {
                                                    return new ArrayList<>();
                                                }
                                            });
                                }
                                if (singleObservable != null) {
                                    orderComponentsList.add(bean);
                                    observables.add(singleObservable);
                                }
                            } else {
                                // Without an activity type, a module is chosen by componentType
                                // together with condition (for "dynamic") or contentSource (for
                                // "content").
                                String componentType = bean.getComponentType();
                                boolean isHealthTodayDiet = false;
                                boolean isHealthFeiniangPlan = false;
                                boolean isHealthfoodNewInfo = false;
                                boolean isHealthDietRecommend = false;
                                boolean isCommunityPostCurate = false;
                                // Example: componentType "dynamic" with condition "health_plan"
                                // sets isHealthFeiniangPlan; "content" with contentSource
                                // "community" sets isCommunityPostCurate. Unknown conditions or
                                // sources leave every flag false.
                                if (TextUtils.equals(componentType, "dynamic")) {
                                    if (TextUtils.equals(bean.getCondition(), "health_info")) {
                                        isHealthTodayDiet = true;

                                    } else if (TextUtils.equals(bean.getCondition(), "health_plan")) {
                                        isHealthFeiniangPlan = true;

                                    } else if (TextUtils.equals(bean.getCondition(), "health_new_info")) {
                                        isHealthfoodNewInfo = true;
                                    }

                                } else if (TextUtils.equals(componentType, "content")) {
                                    if (TextUtils.equals(bean.getContentSource(), "diet_recommend")) {
                                        isHealthDietRecommend = true;

                                    } else if (TextUtils.equals(bean.getContentSource(), "community")) {
                                        isCommunityPostCurate = true;
                                    }
                                }
                                // All five flags lead to buildMarketingObservable, so these
                                // modules carry no fetched list; only "goods" sends a request
                                // here.
                                if (isHealthTodayDiet) {
                                    singleObservable = buildMarketingObservable(bean);
                                } else if (isHealthFeiniangPlan) {
                                    singleObservable = buildMarketingObservable(bean);
                                } else if (isHealthfoodNewInfo) {
                                    singleObservable = buildMarketingObservable(bean);
                                } else if (isHealthDietRecommend) {
                                    singleObservable = buildMarketingObservable(bean);
                                } else if (isCommunityPostCurate) {
                                    singleObservable = buildMarketingObservable(bean);
                                } else if (TextUtils.equals(bean.getComponentType(), "goods")) {
                                    singleObservable = buildGoodsObservable(bean, shopId, bean.getComponentId(), position, cityId);

                                } else if (TextUtils.equals(componentType, "marketing") ||
                                        TextUtils.equals(componentType, "special") ||
                                        TextUtils.equals(componentType, "video") ||
                                        TextUtils.equals(componentType, "navigator")
                                ) {
                                    // "marketing", "special", "video" and "navigator" modules are
                                    // also wrapped without a request.
                                    singleObservable = buildMarketingObservable(bean);

                                }
                                // A module whose componentType matches none of the cases leaves
                                // singleObservable null and is left out entirely, so it never
                                // reaches commonMarketLiveData.
                                if (singleObservable != null) {
                                    orderComponentsList.add(bean);
                                    observables.add(singleObservable);
                                }

                            }

                        }
                        // Observable.zip over an empty source list completes without emitting, so
                        // the onNext below, which calls onComplete and publishes the list, would
                        // never run; this branch does both directly.
                        if (observables.isEmpty()) {
                            onServerCompleteObserver.onComplete();
                            commonMarketLiveData.setValue(new ArrayList<>());
                            return;
                        }
                        ((ObservableSubscribeProxy) Observable.zip(observables, new Function<Object[], List<HomeCommonMarketBean>>() {
                            @Override
                            public List<HomeCommonMarketBean> apply(Object[] objects) {
                                // Flattens the zipped items in module order. Example: three
                                // modules where the second request failed give [beanA, [], beanC],
                                // which becomes [beanA, beanC].
                                List<HomeCommonMarketBean> list = new ArrayList<>();
                                for (Object obj : objects) {
                                    // Wrapped and successful modules arrive as single beans;
                                    // failed requests arrive as empty lists and add nothing.
                                    if (obj instanceof HomeCommonMarketBean) {
                                        list.add((HomeCommonMarketBean) obj);
                                    } else if (obj instanceof List) {
                                        for (Object o : ((List) obj)) {
                                            if (o instanceof HomeCommonMarketBean) {
                                                list.add((HomeCommonMarketBean) o);
                                            }
                                        }
                                    }

                                }
                                return list;
                            }
                        }).as(AutoDispose.autoDisposable(HomeViewModel.this))).subscribe(new Observer<List<HomeCommonMarketBean>>() {
                            // Disposal is handled by the AutoDispose scope applied above, so the
                            // Disposable is not kept.
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(List<HomeCommonMarketBean> objects) {
                                // The caller is released before the new list is published.
                                onServerCompleteObserver.onComplete();
                                commonMarketLiveData.setValue(objects);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a zip error only the caller is released; commonMarketLiveData
                                // keeps its previous list.
                                onServerCompleteObserver.onComplete();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                });
    }


    /**
     * Failures are ignored; success publishes the sign-in info, which may be null.
     */
    public final void fetchSignInfo() {
        AfterMarketUtils.applyGeneralResponse(homeApi.getSignInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SignInfoBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {

                    }

                    @Override
                    protected void handleServerSuccess(SignInfoBean result) {
                        signInfoLiveData.setValue(result);
                    }
                });
    }

    /**
     * 读取本地站点信息并按需定位
     */
    public final void initSiteAndPermission(Fragment fragment) {
        // A stored selected-site id of 0 (the default) means no site was ever chosen; the site id
        // defaults to 1. These values build the SiteBean that all later status updates carry.
        int siteSelectId = SharedPreferencesHelper.getInstance(context2).getInt("mingqijia_site_id_SELECT", 0);
        int siteId = SharedPreferencesHelper.getInstance(context2).getInt("mingqijia_site_id", 1);
        String siteName = SharedPreferencesHelper.getInstance(context2).getStringWithDefault("mingqijia_site_name", "示例生活");
        String orgCode = SharedPreferencesHelper.getInstance(context2).getString("mingqijia_site_org_id");
        String orgSecret = SharedPreferencesHelper.getInstance(context2).getString("mingqijia_site_org_secret");
        // Sets the process-wide site id and sends it to the Flutter side as a string before any
        // location lookup, so both start with the stored site.
        RequestConstant.siteId = siteId;
        NativeFlutterChannel.notifySiteChanged("" + siteId);
        SiteBean siteBean = new SiteBean();
        siteBean.setSiteId(siteId);
        siteBean.setSiteName(siteName);
        siteBean.setOrgId(orgCode);
        siteBean.setOrgSecret(orgSecret);
        SiteLocationBean locationBean = new SiteLocationBean();
        locationBean.setSiteBean(siteBean);
        // The first status is published at once: 1 when no site was ever chosen, 4 otherwise.
        if (siteSelectId == 0) { //属于从未选择过站点
            locationBean.setStatus(1);
            siteLocationLiveData.setValue(locationBean);
        } else { //已经选择过站点
            locationBean.setStatus(4);
            siteLocationLiveData.setValue(locationBean);

        }
        // 该时间点（秒）之前不进行定位
        if (TimeUtil.getCurrentSeconds() < 1780999200L) {
            // While the current time is below the threshold the method stops here: a user who
            // never chose a site gets status 2 right after status 1, "key_first_install" is stored
            // as true, and no permission check or location request happens.
            if (siteSelectId == 0) {
                locationBean.setStatus(2);
                siteLocationLiveData.setValue(locationBean);
            }
            SharedPreferencesHelper.getInstance(context2).putBoolean("key_first_install", true);
            return;
        }
        // From the threshold on, "key_first_install" is stored as false and the location step
        // below runs.
        SharedPreferencesHelper.getInstance(context2).putBoolean("key_first_install", false);
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        // With both permissions already granted, location is requested at once; the listener gets
        // the same locationBean, so its later status changes republish this object.
        if (PermissionUtil.checkPermissions(context2, permissions)) {
            App.instance.locationService.requestLocation(new HomeViewModel.BdLocationListener(siteSelectId == 0, locationBean));

        } else {
            // fragment must be hosted by MainActivity, or these casts throw. introShown is set
            // only after a denial, so once the user has refused, this method no longer asks again
            // on that activity.
            if (!((MainActivity) fragment.getActivity()).introShown) {
                ((MainActivity) fragment.getActivity())
                        .showPermissionIntro(context2.getString(R.string.permission_intro_location_title), context2.getString(R.string.permission_intro_location_content));
                // Shows the explanation banner while the system dialog is open; both outcomes hide
                // it.
                PermissionUtil.requestPermissions(fragment, new PermissionUtil.IPermissionListener() {
                    @Override
                    public void onGranted() {
                        ((MainActivity) fragment.getActivity()).hidePermissionIntro();
                        // Background location is asked for separately and its result is not used;
                        // the foreground location request below runs regardless.
                        PermissionUtil.requestPermissions(fragment, new PermissionUtil.IPermissionListener() {
                            @Override
                            public void onGranted() {

                            }

                            @Override
                            public void onDenied() {

                            }
                        }, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                        App.instance.locationService.requestLocation(new HomeViewModel.BdLocationListener(siteSelectId == 0, locationBean));

                    }

                    @Override
                    public void onDenied() {
                        ((MainActivity) fragment.getActivity()).hidePermissionIntro();
                        // After a denial, only a user who never chose a site gets status 2; a user
                        // with a stored site keeps status 4.
                        if (siteSelectId == 0) {
                            setSiteStatus(locationBean, 2);
                        }
                        ((MainActivity) fragment.getActivity()).introShown = true;
                    }
                }, permissions);
            }
        }
    }


    /**
     * 请求定位权限
     */
    public final void requestLocation(Fragment fragment) {
        // Unlike initSiteAndPermission this path ignores introShown, so it asks for permission
        // each time it is called. The new SiteLocationBean has no SiteBean until a lookup in
        // relocate succeeds.
        SiteLocationBean locationBean = new SiteLocationBean();
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };
        if (PermissionUtil.checkPermissions(context2, permissions)) {
            relocate(fragment, locationBean);
        } else {
            ((MainActivity) fragment.getActivity())
                    .showPermissionIntro(context2.getString(R.string.permission_intro_location_title), context2.getString(R.string.permission_intro_location_content));
            // Granting continues with relocate; denying sets the HomeFragment label to "定位失败" and
            // offers a dialog that opens this app's settings page.
            PermissionUtil.requestPermissions(fragment, new PermissionUtil.IPermissionListener() {
                @Override
                public void onGranted() {
                    ((MainActivity) fragment.getActivity()).hidePermissionIntro();
                    relocate(fragment, locationBean);
                }

                @Override
                public void onDenied() {
                    ((MainActivity) fragment.getActivity()).hidePermissionIntro();
                    if (fragment instanceof HomeFragment) {
                        ((HomeFragment) fragment).siteTextView.setText("定位失败");
                    }
                    ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                    builder.title = "定位服务未开启";
                    builder.type = 1;
                    builder.content = "请进入系统【设置】>【应用权限管理】>【定位】中打开开关，并允许示例集团示例生活使用定位服务。";
                    builder.confirmMsg = "立即开启";
                    builder.cancelMsg = fragment.getString(R.string.dialog_cancel);
                    builder.setListener(new ConfirmDialogListener() {
                        @Override
                        public void onConfirmClick() {
                            //去打开应用权限设置
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package:" URI with this app's package name makes the settings
                            // intent open this app's details screen.
                            Uri uri = Uri.fromParts("package", context2.getPackageName(), null);
                            intent.setData(uri);
                            fragment.startActivity(intent);

                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    builder.show(fragment.getChildFragmentManager());
                }
            }, permissions);
        }
    }

    /**
     * 重新定位并按位置获取站点
     */
    public final void relocate(Fragment fragment, SiteLocationBean locationBean) {
        ((MainActivity) fragment.getActivity()).showToast("正在重新定位...请稍后...");
        // The callback needs a live activity: it reads the activity's LocationManager and shows
        // dialogs through the fragment, so fragment must still be attached to MainActivity when
        // the location arrives.
        App.instance.locationService.requestLocation(new BdLocationCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
                // A null location or empty city ends the attempt without changing the site status;
                // the dialog sending the user to system location settings appears only when the
                // GPS provider is off.
                if (location == null || TextUtils.isEmpty(location.getCity())) {
                    //如果定位失败 + GPS服务未开启，弹窗提醒
                    if (!((LocationManager) fragment.getActivity()
                            .getSystemService(Context.LOCATION_SERVICE))
                            .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        if (fragment instanceof HomeFragment) {
                            ((HomeFragment) fragment).siteTextView.setText("定位失败");
                        }
                        ConfirmDialogFragment.Builder builder = new ConfirmDialogFragment.Builder();
                        builder.title = "定位服务未开启";
                        builder.type = 1;
                        builder.content = "请进入系统【设置】搜索【定位】开启位置服务按钮。";
                        builder.confirmMsg = "立即开启";
                        builder.cancelMsg = fragment.getString(R.string.dialog_cancel);
                        builder.setListener(new ConfirmDialogListener() {
                            @Override
                            public void onConfirmClick() {
                                //去打开系统位置服务
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                fragment.startActivity(intent);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                        builder.show(fragment.getChildFragmentManager());
                    }
                    return;
                }
                // Only cities longer than one character go on to save the position and look up the
                // site; otherwise nothing further happens.
                String city = location.getCity();
                if (!TextUtils.isEmpty(city) && city.length() > 1) {
                    // The value computed here is shown in the HomeFragment label once the site
                    // lookup succeeds, whether or not the position is in scope.
                    String district = DataUtils.substringTrimmed(city, 1, 0);

                    // Coordinates are sent as strings built by concatenation with "".
                    LocationForm locationForm = new LocationForm();
                    locationForm.setLatitude("" + location.getLatitude());
                    locationForm.setLongitude("" + location.getLongitude());
                    //保存下定位信息
                    SharedPreferencesHelper.getInstance(context2).putString("mingqijia_site_location_lat", "" + location.getLatitude());
                    // Latitude and longitude are stored as strings, and the whole BDLocation
                    // object is stored as well, so other screens can read the last known position.
                    SharedPreferencesHelper.getInstance(context2).putString("mingqijia_site_location_lon", "" + location.getLongitude());
                    SharedPreferencesHelper.getInstance(context2).putObject("sp_key_get_baidu_location", location);
                    SharedPreferencesHelper.getInstance(context2).putString("mingqijia_city_SELECT", city);
                    // The city is posted on LiveEventBus before the site lookup, so subscribers
                    // hear of the location even if the lookup then fails.
                    LiveEventBus.get("event_key_location_success").post(city);

                    AfterMarketUtils.applyGeneralResponse(
                            homeApi.getSiteByLocation(
                                    locationForm))
                            .compose(RxSchedulersUtils.applySchedulers())
                            .as(AutoDispose.autoDisposable(HomeViewModel.this))
                            .subscribe(new GeneralObserverSubscriber<ReLocationBean>() {
                                @Override
                                protected void handleServerFailure(Throwable throwable, int code, String msg) {
                                    // A failed lookup always sets status 2 here, even for a user
                                    // with a stored site; BdLocationListener does that only when
                                    // no site was chosen.
                                    if (fragment instanceof HomeFragment) {
                                        ((HomeFragment) fragment).siteTextView.setText("定位失败");
                                    }
                                    HomeViewModel.this.setSiteStatus(locationBean, 2);
                                }

                                @Override
                                protected void handleServerSuccess(ReLocationBean reLocation) {
                                    // Inside the service area the global site id and the bean's
                                    // SiteBean switch to the server's site with status
                                    // STATUS_THREE; outside it the status becomes 2 and the site
                                    // is left as it was.
                                    if (reLocation.isScope()) {
                                        RequestConstant.siteId = reLocation.getSiteId();
                                        locationBean.setSiteBean(reLocation.getSiteBean());
                                        HomeViewModel.this.setSiteStatus(locationBean, SiteLocationBean.STATUS_THREE);
                                    } else {
                                        HomeViewModel.this.setSiteStatus(locationBean, 2);
                                    }
                                    if (fragment instanceof HomeFragment) {
                                        ((HomeFragment) fragment).siteTextView.setText(district);
                                    }
                                }
                            });

                }
            }
        });
    }

    /**
     * 更新站点定位状态并通知
     */
    private void setSiteStatus(SiteLocationBean siteLocationBean, int status) {
        // Changes and republishes the same instance, so any observer holding the bean sees the new
        // status too. LiveData.setValue must be called on the main thread.
        siteLocationBean.setStatus(status);
        siteLocationLiveData.setValue(siteLocationBean);
    }

    /**
     * 定位业务逻辑
     */
    private class BdLocationListener implements BdLocationCallback {

        //是否从未选择过站点
        private boolean noSiteSelected;

        /**
         * The bean created by initSiteAndPermission; this listener changes it in place and
         * republishes it through setSiteStatus.
         */
        SiteLocationBean siteLocationBean;

        /**
         * noSiteSelected is true when the stored selected-site id was 0; it decides whether a
         * lookup that fails or falls outside the service area drops the status to 2.
         */
        BdLocationListener(boolean noSiteSelected, SiteLocationBean siteLocationBean) {
            this.noSiteSelected = noSiteSelected;
            this.siteLocationBean = siteLocationBean;
        }

        @Override
        public void onLocationReceived(BDLocation bdLocation) {
            // Without a city the callback returns and the status published by
            // initSiteAndPermission (1 or 4) stays as it was.
            if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCity())) {
                return;
            }

            LocationForm locationForm = new LocationForm();
            locationForm.setLatitude(bdLocation.getLatitude() + "");
            locationForm.setLongitude(bdLocation.getLongitude() + "");
            //保存下定位信息
            SharedPreferencesHelper.getInstance(context2).putString("mingqijia_site_location_lat", bdLocation.getLatitude() + "");
            SharedPreferencesHelper.getInstance(context2).putString("mingqijia_site_location_lon", bdLocation.getLongitude() + "");
            // Saves the same preference keys and posts the same LiveEventBus event as relocate, so
            // both paths leave the same stored position.
            SharedPreferencesHelper.getInstance(context2).putObject("sp_key_get_baidu_location", bdLocation);
            SharedPreferencesHelper.getInstance(context2).putString("mingqijia_city_SELECT", bdLocation.getCity());
            LiveEventBus.get("event_key_location_success").post(bdLocation.getCity());

            AfterMarketUtils.applyGeneralResponse(
                    homeApi.getSiteByLocation(
                            locationForm))
                    .compose(RxSchedulersUtils.applySchedulers())
                    .as(AutoDispose.autoDisposable(HomeViewModel.this))
                    .subscribe(new GeneralObserverSubscriber<ReLocationBean>() {
                        @Override
                        protected void handleServerFailure(Throwable throwable, int code, String msg) {
                            // A user with a stored site keeps status 4 after a failed lookup; only
                            // a user who never chose one is moved to 2.
                            if (noSiteSelected) {
                                HomeViewModel.this.setSiteStatus(siteLocationBean, 2);
                            }
                        }

                        @Override
                        protected void handleServerSuccess(ReLocationBean reLocation) {
                            // In scope, the global site id and the bean's site switch to the
                            // server's site; out of scope, only a user who never chose a site gets
                            // status 2, and others keep their stored site with no new status
                            // published.
                            if (reLocation.isScope()) {
                                RequestConstant.siteId = reLocation.getSiteId();
                                siteLocationBean.setSiteBean(reLocation.getSiteBean());
                                HomeViewModel.this.setSiteStatus(siteLocationBean, SiteLocationBean.STATUS_THREE);
                            } else if (noSiteSelected) {
                                HomeViewModel.this.setSiteStatus(siteLocationBean, 2);
                            }
                        }
                    });
        }
    }

    /**
     * 请求智能厨房特惠
     */
    public final void fetchSmartKitchenSpecial(int siteId, IServerFailureObserver failureObserver) {
        // Uses fixed shop "0" and position "wisdom_home" with the caller's site id; the module
        // list is published without a null or empty check, and failures go to failureObserver.
        HomeSmartKitchenSpecialForm form = new HomeSmartKitchenSpecialForm();
        form.setShopId("0");
        form.setPosition("wisdom_home");
        form.setSiteId(siteId);
        AfterMarketUtils.applyGeneralResponse(
                homeApi.getSpecialMarketingModules(
                        form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeMarketingModuleBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        failureObserver.onFailure2(throwable, code, msg);
                    }

                    @Override
                    protected void handleServerSuccess(HomeMarketingModuleBean result) {
                        List<HomeMarketingModuleBean.ListBean> list = result.getList();
                        marketingModulesLiveData.setValue(list);
                    }
                });
    }


    /**
     * 请求导航列表
     */
    public final void fetchIconList(int siteId, IServerFailureObserver failureObserver) {
        // The response is a single icon group whose getList gives its children; null or empty
        // becomes an empty list, so siteControlListLiveData only ever receives a non-null list
        // from here.
        HomeSmartKitchenSpecialForm locationForm = new HomeSmartKitchenSpecialForm();
        locationForm.setSiteId(siteId);
        AfterMarketUtils.applyGeneralResponse(
                homeApi.getTcNavList(locationForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeIconBean.ListBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        failureObserver.onFailure2(throwable, code, msg);
                    }

                    @Override
                    protected void handleServerSuccess(HomeIconBean.ListBean bean) {
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            siteControlListLiveData.setValue(new ArrayList<>());

                        } else {
                            List<HomeIconBean.ListBean.ChildBean> children = bean.getList();
                            siteControlListLiveData.setValue(children);
                        }
                    }
                });
    }

    /**
     * Loads the notice for position "mqj_home" into noticeLiveData; failures are ignored.
     */
    public final void fetchMqjHomeData() {
        HomeLocationForm form1 = new HomeLocationForm();
        form1.setPosition("mqj_home");
        AfterMarketUtils.applyGeneralResponse(
                homeApi.getNotices(
                        form1))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeNoticeBean.ListBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                    }

                    @Override
                    protected void handleServerSuccess(HomeNoticeBean.ListBean result) {
                        noticeLiveData.setValue(result);
                    }
                });

    }

    /**
     * 获取智能厨房设备列表
     */
    public final void fetchServiceDevices(String orgCode, String subsCode, String tcDataorgid, IServerFailureObserver failureObserver) {
        // Passes the three ids through unchanged; failures go to failureObserver and success
        // publishes the device list bean.
        HomeSmartKitchenServiceDeviceForm form = new HomeSmartKitchenServiceDeviceForm();
        form.setOrgCode(orgCode);
        form.setSubsCode(subsCode);
        form.setTcDataorgid(tcDataorgid);
        AfterMarketUtils.applyGeneralResponse(
                homeApi.getServiceDeviceList(
                        form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ServiceDeviceListBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        failureObserver.onFailure2(throwable, code, msg);
                    }

                    @Override
                    protected void handleServerSuccess(ServiceDeviceListBean result) {
                        serviceDeviceLiveData.setValue(result);
                    }
                });
    }

    /**
     * 请求服务首页固定位置导航
     */
    public final void fetchFixedPosLocation(int siteId, IServerFailureObserver failureObserver) {

        HomeLocationForm locationForm = new HomeLocationForm();
        // shopIdNew starts empty, so the check below sets it to "0", which is the shop id sent.
        String shopIdNew = "";
        if (TextUtils.isEmpty(shopIdNew)) {
            shopIdNew = "0";
        }
        locationForm.setShopId(shopIdNew);
        // Asks for the service home page's "fixed_pos" icons with the caller's site id instead of
        // the stored one.
        locationForm.setPosition("service_homepage");
        locationForm.setChildStyle("fixed_pos");
        locationForm.setSiteId(siteId);
        AfterMarketUtils.applyGeneralResponse(homeApi.getHomeIcons(locationForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeIconBean>() {
                    @Override
                    protected void handleServerFailure(Throwable throwable, int code, String msg) {
                        failureObserver.onFailure2(throwable, code, msg);
                    }

                    @Override
                    protected void handleServerSuccess(HomeIconBean homeIconBean) {
                        List<HomeIconBean.ListBean> bodyList = homeIconBean.getList();
                        // An empty body is reported as a failure with a null throwable, code 0 and
                        // an empty message. Otherwise the first group's children go into
                        // iconChildrenLiveData; fetchIconList's site list goes to its own LiveData.
                        if (bodyList == null || bodyList.size() == 0) {
                            failureObserver.onFailure2(null, 0, "");
                        } else {
                            List<HomeIconBean.ListBean.ChildBean> children = bodyList.get(0).getChild();
                            iconChildrenLiveData.setValue(children);
                        }
                    }
                });
    }
}
