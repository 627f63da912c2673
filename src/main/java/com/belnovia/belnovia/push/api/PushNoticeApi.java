package com.belnovia.belnovia.push.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 推送提醒上报接口Api
 */
public interface PushNoticeApi {

    /**
     * 通知服务
     *
     * @param form 参数
     * @return GeneralEntity<BaseBean>
     */
    @POST("/user/v1/task/ApiIndex/reportNotify")
    Observable<GeneralEntity<BaseBean>> reportNotice(@Body PushNoticeForm form);

}
