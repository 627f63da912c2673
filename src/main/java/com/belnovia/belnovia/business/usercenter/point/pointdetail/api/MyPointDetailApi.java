/*
 * Declares the two point-detail endpoints for Retrofit. Each one returns an RxJava Observable of a
 * GeneralEntity wrapping the bean.
 */
package com.belnovia.belnovia.business.usercenter.point.pointdetail.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.MyPointBean;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.model.PointInfoListBean;
import com.belnovia.belnovia.business.usercenter.point.pointdetail.model.PointInfoListRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyPointDetailApi {
    // 我的积分
    @POST("/v1_user_my/credit")
    Observable<GeneralEntity<MyPointBean>> getMyPoint();

    // 获取积分明细
    @POST("/v1_user_my/creditLog")
    Observable<GeneralEntity<PointInfoListBean>> getPointInfoList(@Body PointInfoListRequestForm requestForm);

}
