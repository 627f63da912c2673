/*
 * Declares the Retrofit endpoints of the member backend. Each method returns an RxJava Observable
 * of BaseResponse, and the request runs only when that Observable is subscribed, as the presenter
 * does after applying schedulers. The paths are relative, so they resolve against the base URL of
 * the Retrofit instance that creates this interface.
 */
package com.quaretor.hk.member.sdk.server;

import com.quaretor.hk.member.sdk.model.AccountBean;
import com.quaretor.hk.member.sdk.model.DoctorInfoBean;
import com.quaretor.hk.member.sdk.model.EndTrtcBean;

import io.reactivex.Observable;

import it.sylera.com.commonlib.mvp.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UmpServer {
    @POST("api/login/hdwy/regOrlogin")
    Observable<BaseResponse<AccountBean>> hdwyRegOrlogin(@Body RequestBody body);

    @POST("api/room/roomRecord")
    Observable<BaseResponse<EndTrtcBean>> roomRecord(@Body RequestBody body);

    /**
     * Although this is a POST, both ids travel as URL query parameters and no body is sent.
     */
    @POST("api/appointment/diagnosis/notifyDr2AppointmentDiagnosis")
    Observable<BaseResponse<Boolean>> notifyDr2AppointmentDiagnosis(@Query("diagnosisId") String diagnosisId,
                                                                    @Query("doctorId") String doctorId);
    @GET("api/favorite/info")
    Observable<BaseResponse<DoctorInfoBean>> getDoctorInfo(@Query("doctorId") String doctorId);

    /**
     * Raw BaseResponse: no payload type is declared, so callers get the data as an untyped Object.
     */
    @POST("api/favorite/add")
    Observable<BaseResponse> collectDoctor(@Query("doctorId") String doctorId);

    @POST("api/favorite/cancel")
    Observable<BaseResponse> cancelCollectDoctor(@Query("doctorId") String doctorId);

    @GET("api/diagnosis/exists/inprogress")
    Observable<BaseResponse<Boolean>> existsInprogress(@Query("diagnosisId") String diagnosisId);

    /**
     * Retrofit turns the boolean into the query text true or false.
     */
    @POST("api/diagnosis/end")
    Observable<BaseResponse> endVideoChat(@Query("diagnosisId") String diagnosisId, @Query("isPassive")boolean isPassive);
}
