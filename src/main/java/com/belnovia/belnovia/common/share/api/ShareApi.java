/*
 * Declares the Retrofit endpoints for sharing. Both POST a JSON form body and return an RxJava
 * Observable of the server's GeneralEntity wrapper: one fetches share content, and the other
 * records a share log.
 */
package com.belnovia.belnovia.common.share.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.model.CommonShareForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShareApi {
    @POST("/v1_activity_share/share")
    Observable<GeneralEntity<CommonShareBean>> share(@Body CommonShareForm form);

    @POST("/user/v1/User/Share/createShareLog")
    Observable<GeneralEntity<BaseBean>> createShareLog(@Body ShareLogForm form);
}
