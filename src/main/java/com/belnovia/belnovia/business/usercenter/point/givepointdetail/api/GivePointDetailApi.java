/*
 * Retrofit declaration for the packet-detail request: the form is serialized as the POST body, and
 * the reply arrives through an RxJava Observable as a GivePointDetailBean wrapped in
 * GeneralEntity.
 */
package com.belnovia.belnovia.business.usercenter.point.givepointdetail.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.GivePointDetailBean;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.RedPacketDetailRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GivePointDetailApi {
    @POST("/v1_user_packet/detail")
    Observable<GeneralEntity<GivePointDetailBean>> fetchPacketDetail(@Body RedPacketDetailRequestForm options);

}
