/*
 * Declares the Retrofit POST call that fetches a temporary OCR upload token as an Observable of a
 * GeneralEntity.
 */
package com.belnovia.belnovia.common.ocr;

import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface OcrApi {

    /**
     * ocr  识别文件上传获取上传的临时凭证
     *
     * @return token数据
     */
    @POST("/ocr/token/get")
    Observable<GeneralEntity<OcrTokenBean>> fetchOcrToken();
}
