/*
 * Declares the POST endpoint that returns one page of the user's group-buying list. The form
 * object is sent as the request body, and the reply is wrapped in a GeneralEntity.
 */
package com.belnovia.belnovia.business.spellgroup.mine.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.spellgroup.mine.model.MySpellGroupListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MySpellGroupApi {

    @POST("/v1_activity_groupBuying/index")
    Observable<GeneralEntity<MySpellGroupListBean>> fetchGroupList(@Body MySpellGroupListForm fromBody);
}
