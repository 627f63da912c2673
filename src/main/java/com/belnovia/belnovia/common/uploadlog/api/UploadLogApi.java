package com.belnovia.belnovia.common.uploadlog.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.belnovia.belnovia.common.uploadlog.model.UploadLogForm;
import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Operation logs the app reports to the server (what was done, in which module, on which page). */
public interface UploadLogApi {
    @POST("/app_index/uploadLog")
    Observable<GeneralEntity<BaseBean>> uploadLog(@Body UploadLogForm form);
}
