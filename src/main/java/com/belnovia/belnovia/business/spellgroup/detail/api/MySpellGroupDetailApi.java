/*
 * Declares one Retrofit endpoint: POSTs a MySpellGroupDetailFrom as the request body and emits the
 * GeneralEntity-wrapped MySpellGroupDetailBean, sending nothing until subscribed.
 */
package com.belnovia.belnovia.business.spellgroup.detail.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MySpellGroupDetailApi {
    @POST("/v1_activity_groupBuying/show")
    Observable<GeneralEntity<MySpellGroupDetailBean>> getSpellGroupDetail(@Body MySpellGroupDetailFrom mySpellGroupDetailFrom);
}
