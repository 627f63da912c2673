/*
 * Declares the home screen's HTTP calls as Retrofit POST methods that return RxJava Observables,
 * so each request runs when its Observable is subscribed. Most replies arrive wrapped in
 * GeneralEntity, while getMarketing, getCommunityHealthFoods and getMarketingGoods return their
 * bean type directly. Paths that start with a slash are resolved from the host root, and those
 * without one are resolved against the base URL's path.
 */
package com.belnovia.belnovia.business.home.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.model.FloatWindowBean;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.home.model.HomeCategoryBean;
import com.belnovia.belnovia.business.platformhome.model.CommunityHealthFoodsListBean;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingGoodsPlusBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingPlusBean;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;
import com.belnovia.belnovia.business.home.model.HomeNoticeBean;
import com.belnovia.belnovia.business.home.model.HomeSmartKitchenSceneBean;
import com.belnovia.belnovia.business.home.model.RiceCardListBean;
import com.belnovia.belnovia.business.home.model.ServiceDeviceListBean;
import com.belnovia.belnovia.business.home.model.SignInfoBean;
import com.belnovia.belnovia.business.home.model.ReLocationBean;
import com.belnovia.belnovia.business.home.model.UserSubCodeBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.TuYaBindRelationRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HomeApi {

    @POST("/user/v1/area/ApiArea/getSiteByLoca")
    Observable<GeneralEntity<ReLocationBean>> getSiteByLocation(@Body LocationForm locationForm);

    /**
     * HomeLocationForm is the body for this call and also for banners, popup advertising, notices,
     * float window, icons and marketing modules.
     */
    @POST("/goods/v1/marketing/cms/tab")
    Observable<GeneralEntity<HomeCategoryBean>> getHomeCategoryTabs(@Body HomeLocationForm homeForm);

    /**
     * The reply is read straight into HomeMarketingPlusBean rather than into a GeneralEntity
     * wrapper.
     */
    @POST("/v1_index_index/getMarketing")
    Observable<HomeMarketingPlusBean> getMarketing(@Body HomeMarketingForm marketingForm);

    /**
     * Has no leading slash, so Retrofit appends it to the base URL's path; the gas alarm list call
     * below does the same.
     */
    @POST("iotsk/iot/sk/v1/remote/scene/get/isOpenScene")
    Observable<GeneralEntity<HomeSmartKitchenSceneBean>> getSmartKitchenScene(@Body HomeSmartKitchenSceneForm homeForm);

    @POST("iotsk/iot/sk/v1/user/cooperate/list")
    Observable<GeneralEntity<GasAlarmBindDeviceListBean>> getGasAlarmBindDeviceList(@Body TuYaBindRelationRequestForm tuYaBindRelationRequestForm);

    @POST("/v1_goods_search/index")
    Observable<GeneralEntity<HomeGoodListBean>> searchGoods(@Body HomeGoodsListForm form);

    @POST("/goods/v1/marketing/cms/slide")
    Observable<GeneralEntity<HomeBannerBean>> getBanners(@Body HomeLocationForm homeForm);

    /**
     * Sends no body; getRiceCardList, getSignInfo and getUserSubCode also take no parameters.
     */
    @POST("/v1_goods_search/categoryList")
    Observable<GeneralEntity<HomeCategoryBean>> getGoodsCategoryList();

    @POST("/v1_goods_detail/getRiceCardInfo")
    Observable<GeneralEntity<RiceCardListBean>> getRiceCardList();

    /**
     * Returns the same HomeMarketingModuleBean as getMarketingModules but takes a
     * HomeSmartKitchenSpecialForm, and getTcNavList takes that form too.
     */
    @POST("/goods/v1/marketing/cms/special")
    Observable<GeneralEntity<HomeMarketingModuleBean>> getSpecialMarketingModules(@Body HomeSmartKitchenSpecialForm form);

    /**
     * The reply type is the nested HomeIconBean.ListBean, while getHomeIcons returns the outer
     * HomeIconBean.
     */
    @POST("/act/v1/nav/tc/list")
    Observable<GeneralEntity<HomeIconBean.ListBean>> getTcNavList(@Body HomeSmartKitchenSpecialForm form);

    @POST("/goods/v1/marketing/cms/popup")
    Observable<GeneralEntity<HomeAdvertisingBean>> getPopupAdvertising(@Body HomeLocationForm homeForm);

    @POST("/goods/v1/marketing/cms/notice")
    Observable<GeneralEntity<HomeNoticeBean.ListBean>> getNotices(@Body HomeLocationForm form);

    @POST("/goods/v1/marketing/cms/floatwindow")
    Observable<GeneralEntity<FloatWindowBean>> getFloatWindow(@Body HomeLocationForm form);

    @POST("/user/v1/task/ApiIndex/showSign")
    Observable<GeneralEntity<SignInfoBean>> getSignInfo();

    /**
     * Like getMarketing, this takes HomeMarketingForm and returns its bean without GeneralEntity.
     */
    @POST("/goods/v1/marketing/cms/community/content")
    Observable<CommunityHealthFoodsListBean> getCommunityHealthFoods(@Body HomeMarketingForm form);

    /**
     * Relative path like the smart kitchen calls; like getMarketing it returns the whole reply around one module.
     */
    @POST("goods/v1/marketing/cms/goods")
    Observable<HomeMarketingGoodsPlusBean> getMarketingGoods(@Body HomeMarketingForm form);

    @POST("/goods/v1/marketing/cms/nav")
    Observable<GeneralEntity<HomeIconBean>> getHomeIcons(@Body HomeLocationForm locationForm);

    @POST("/goods/v1/marketing/cms/module")
    Observable<GeneralEntity<HomeMarketingModuleBean>> getMarketingModules(@Body HomeLocationForm locationForm);

    /**
     * Returns HomeGoodListBean, the same reply type as searchGoods, from a different path and
     * form.
     */
    @POST("/goods/v1/marketing/cms/tab/goods")
    Observable<GeneralEntity<HomeGoodListBean>> getTabGoodsList(@Body HomeTabGoodsListForm form);

    /**
     * The body is HomeSmartKitchenServiceDeviceForm, whose org_code is sent even when it was never
     * set.
     */
    @POST("/act/v1/subscode/deviceList")
    Observable<GeneralEntity<ServiceDeviceListBean>> getServiceDeviceList(@Body HomeSmartKitchenServiceDeviceForm form);

    @POST("/user/v1/User/SubCode/Index")
    Observable<GeneralEntity<UserSubCodeBean>> getUserSubCode();

}
