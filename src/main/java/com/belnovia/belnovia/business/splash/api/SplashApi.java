/*
 * Retrofit declarations for splash-time requests: the launch screen, the privacy policy content,
 * and a report of the policy choice. The first two return RxJava Observables wrapped in
 * GeneralEntity. The report returns a plain Call.
 */
package com.belnovia.belnovia.business.splash.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.splash.model.AgreementInfoBean;
import com.belnovia.belnovia.business.splash.model.ReportSecretPolicyForm;
import com.belnovia.belnovia.business.splash.model.SplashBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SplashApi {
    /**
     * 获取启动页
     *
     * @return SplashBean 实体
     */
    @POST("/app_index/getFlashScreen")
    Observable<GeneralEntity<SplashBean>> getFlashScreen();

    /**
     * 获取隐私政策内容
     *
     * @return AgreementInfoBean
     */
    @POST("/user/v1/policy/index/info")
    Observable<GeneralEntity<AgreementInfoBean>> getAgreementInfo();


    /**
     * As a Retrofit Call, nothing is sent until the caller executes or enqueues it; the form is
     * serialized as the request body.
     */
    @POST("/user/v1/policy/index/report")
    Call<GeneralEntity<BaseBean>> reportSecretPolicy(@Body ReportSecretPolicyForm form);
}
