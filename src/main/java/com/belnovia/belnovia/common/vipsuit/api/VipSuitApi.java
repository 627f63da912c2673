package com.belnovia.belnovia.common.vipsuit.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.common.vipsuit.model.VipSuitBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface VipSuitApi {
    /**
     * 会员套餐列表
     *
     * @return the packages that make the buyer a member
     */
    @POST("/v1_user_MoreVip/suitList")
    Observable<GeneralEntity<VipSuitBean>> getVipSuitList();
}
