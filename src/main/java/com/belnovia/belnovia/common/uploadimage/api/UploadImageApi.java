package com.belnovia.belnovia.common.uploadimage.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageBean;
import com.belnovia.belnovia.common.uploadimage.model.UploadImageForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/*
 * 上传图片API
 */
public interface UploadImageApi {

    //图片上传获取token
    @POST("/v1_img_token/getToken")
    Observable<GeneralEntity<UploadImageBean>> getUploadToken(@Body UploadImageForm bean);
}
