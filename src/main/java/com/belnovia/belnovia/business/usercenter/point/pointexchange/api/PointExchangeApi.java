/*
 * Declares five Retrofit POST endpoints. Each returns an RxJava Observable whose item is a
 * GeneralEntity wrapping the response bean, and each form argument becomes the request body
 * through the configured converter. The Observable is cold, so a request goes out once per
 * subscription and not before.
 */
package com.belnovia.belnovia.business.usercenter.point.pointexchange.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.usercenter.mine.model.UserCenterBannerForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CouponInfoBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.CustomReceiveCouponBean;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.ReqCouponInfoForm;
import com.belnovia.belnovia.business.usercenter.point.pointexchange.model.ReqCustomReceiveCouponForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PointExchangeApi {

    /**
     * 获取我的积分
     */
    @POST("/v1_user_my/credit")
    Observable<GeneralEntity<MyPointBean>> fetchMyPoint();

    /**
     * 获取可兑换商品列表
     */
    @POST("/goods/v1/marketing/integral/exchange/goods")
    Observable<GeneralEntity<GoodsRecommendBean>> fetchExchangeGoods(@Body PointGoodsListRequestForm requestForm);

    /**
     * 获取轮播图
     */
    @POST("/goods/v1/marketing/cms/slide")
    Observable<GeneralEntity<HomeBannerBean>> fetchBanner(@Body UserCenterBannerForm requestForm);

    /**
     * 自定义领券
     */
    @POST("/coupon/v1/coupon/pointsReceiveCoupon")
    Observable<GeneralEntity<CustomReceiveCouponBean>> receiveCustomCoupon(@Body ReqCustomReceiveCouponForm requestForm);

    /**
     * 获取优惠券信息
     */
    @POST("goods/v1/marketing/cms/coupon")
    Observable<GeneralEntity<CouponInfoBean>> fetchCouponInfo(@Body ReqCouponInfoForm requestForm);

}
