/*
 * Declares the Retrofit endpoints for body-fat records and paired scale devices: adding a
 * measurement, adding and deleting a device, listing devices and paging reports. Every call is a
 * POST and returns an RxJava Observable of GeneralEntity wrapping the typed result, so no request
 * is sent until a caller subscribes.
 */
package com.belnovia.belnovia.business.smartscale.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.community.api.PageForm;
import com.belnovia.belnovia.business.smartscale.model.DeviceBean;
import com.belnovia.belnovia.business.smartscale.model.DeviceListBean;
import com.belnovia.belnovia.business.smartscale.model.ReportAddBean;
import com.belnovia.belnovia.business.smartscale.model.ReportBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SmartScaleApi {

    @POST("/community/v1/body_fat/add")
    Observable<GeneralEntity<ReportAddBean>> addWeightData(@Body AddWeightDataForm addWeightDataForm);

    @POST("/community/v1/body_fat/add_device")
    Observable<GeneralEntity<BaseBean>> addDevice(@Body DeviceBean deviceBean);

    @POST("/community/v1/body_fat/delete_device")
    Observable<GeneralEntity<BaseBean>> deleteDevice(@Body DeviceBean deviceBean);

    /**
     * Sent as a POST with no request body.
     */
    @POST("/community/v1/body_fat/device_list")
    Observable<GeneralEntity<DeviceListBean>> getDeviceList();

    /**
     * Pages through reports with the shared PageForm from the community API.
     */
    @POST("/community/v1/body_fat/get_list")
    Observable<GeneralEntity<ReportBean>> getReportList(@Body PageForm pageForm);
}
