/*
 * Declares a Retrofit POST call that sends a RedPacketDetailRequestForm as the body to
 * /v1_user_packet/detail and emits the wrapped GivePointDetailBean, reusing the give-point detail
 * package's model types.
 */
package com.belnovia.belnovia.business.usercenter.point.getpointdetail.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.GivePointDetailBean;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.RedPacketDetailRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GetPointDetailApi {
    @POST("/v1_user_packet/detail")
    Observable<GeneralEntity<GivePointDetailBean>> getPointDetail(
            @Body RedPacketDetailRequestForm form
    );
}
