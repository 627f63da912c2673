package com.belnovia.belnovia.business.usercenter.memberactivity.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListBean;
import com.belnovia.belnovia.business.usercenter.memberactivity.model.MemberActivitiesListRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * des:会员专属活动Api
 */
public interface MemberChannelApi {

    /**
     * 会员专属活动页
     */
    @POST("/goods/v1/marketing/cms/marketing")
    Observable<GeneralEntity<MemberActivitiesListBean>> listActivities(@Body MemberActivitiesListRequestForm form);
}
