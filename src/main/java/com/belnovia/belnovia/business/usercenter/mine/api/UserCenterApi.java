/*
 * Retrofit declarations for user-center endpoints. Every method is a POST and wraps its payload in
 * GeneralEntity. All but getAccessToken return an RxJava Observable that makes the request when
 * subscribed. getAccessToken returns a Call that the caller must execute or enqueue itself.
 */
package com.belnovia.belnovia.business.usercenter.mine.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.usercenter.mine.model.InsuranceTokenBean;
import com.belnovia.belnovia.business.usercenter.mine.model.MineCenterUserInfoBean;
import com.belnovia.belnovia.business.usercenter.mine.model.UserCenterBannerForm;
import com.belnovia.belnovia.business.usercenter.mine.model.VipGiftBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserCenterApi {
    /**
     * 获取用户中心的轮播图列表
     */
    @POST("/goods/v1/marketing/cms/slide")
    Observable<GeneralEntity<HomeBannerBean>> fetchBanners(@Body UserCenterBannerForm requestForm);

    /**
     * 获取用户信息
     */
    @POST("/v1_user_my/index")
    Observable<GeneralEntity<MineCenterUserInfoBean>> fetchMineCenterUserInfo();

    /**
     * This returns a Call instead of an Observable, and uses the same bean type as
     * fetchInsuranceToken but a different path.
     */
    @POST("/user/v1/open/accesstoken/getaccesstoken")
    Call<GeneralEntity<InsuranceTokenBean>> getAccessToken();

    /**
     * 获取 用户的会员身份 及 身份对应的开卡权益礼
     */
    @POST("/act/v1/vipgift/isvip")
    Observable<GeneralEntity<VipGiftBean>> fetchVipGiftStatus();

    /**
     * 获取安心保的token
     */
    @POST("/user/v1/insurance/index/accessToken")
    Observable<GeneralEntity<InsuranceTokenBean>> fetchInsuranceToken();
}
