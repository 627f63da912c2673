package com.belnovia.belnovia.business.usercenter.coupon.api;

import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponListRequestForm;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.CouponProductListRequestForm;
import com.belnovia.belnovia.business.usercenter.coupon.model.ExchangeCouponBean;
import com.belnovia.belnovia.business.usercenter.coupon.model.ExchangeCouponRequestForm;
import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * My coupons: the list by status, the goods a coupon can be used on, and exchanging a code.
 */
public interface CouponListApi {

    @POST("/coupon/v1/myCoupon/getMyCouponList")
    Observable<GeneralEntity<CouponListBean>> fetchMyCouponList(@Body CouponListRequestForm form);

    @POST("/coupon/v1/myCoupon/getCouponGoodsList")
    Observable<GeneralEntity<CouponProductListBean>> fetchCouponProducts(@Body CouponProductListRequestForm form);

    @POST("/coupon/v1/coupon/exchangeCouponCDKey")
    Observable<GeneralEntity<ExchangeCouponBean>> exchangeCoupon(@Body ExchangeCouponRequestForm form);
}
