/*
 * Declares three POST endpoints, each returning an RxJava Observable of a GeneralEntity-wrapped
 * model: the user's credit totals, a page of goods that can be exchanged for points, and the
 * credit rule. Only the goods call sends a body, the PointGoodsListRequestForm.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointGoodsListRequestForm;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.PointRuleBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyPointApi {

    @POST("/v1_user_my/credit")
    public Observable<GeneralEntity<MyPointBean>> getMyPoint();

    /**
     * The form carries the page, page size, point range and sort options for this request.
     */
    @POST("/goods/v1/marketing/integral/exchange/goods")
    public Observable<GeneralEntity<GoodsRecommendBean>> getExchangeGoods(@Body PointGoodsListRequestForm requestForm);

    @POST("/v1_user_my/getCreditRule")
    public Observable<GeneralEntity<PointRuleBean>> getPointRule();
}
