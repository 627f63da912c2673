/*
 * Declares the Retrofit call that posts a TextualDescriptionForm to
 * /app_index/getTextualDescription and returns an Observable of the GeneralEntity wrapper holding
 * a TextualDescriptionBean. Nothing is sent until something subscribes.
 */
package com.belnovia.belnovia.common.textualdescription.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.common.textualdescription.model.TextualDescriptionBean;
import com.belnovia.belnovia.common.textualdescription.model.TextualDescriptionForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TextualDescriptionApi {
    @POST("/app_index/getTextualDescription")
    Observable<GeneralEntity<TextualDescriptionBean>> getTextualDescription(@Body TextualDescriptionForm textualDescriptionForm);
}
