package com.belnovia.belnovia.business.health.finger.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckHintBean;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckListBean;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultReportBean;
import com.belnovia.belnovia.business.health.finger.bean.ReqFingerCheckListForm;
import com.belnovia.belnovia.business.health.finger.bean.ReqFingerCheckResultReportForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 指静脉测量调用数据接口
 */
@SuppressWarnings("all")
public interface FingerCheckApi {

    /**
     * 获取列表数据
     */
    @POST("community/v1/finger_test/get_list")
    Observable<GeneralEntity<FingerCheckListBean>> getCheckList(@Body ReqFingerCheckListForm form);

    /**
     * 插入体检结果并获取体检报告
     */
    @POST("community/v1/finger_test/add")
    Observable<GeneralEntity<FingerCheckResultReportBean>> addCheckResult(@Body ReqFingerCheckResultReportForm form);


    /**
     * 获取体测提示信息
     */
    @POST("community/v1/finger_test/hints")
    Observable<GeneralEntity<FingerCheckHintBean>> getCheckHints();


    /**
     * 获取测量的详细信息
     *
     * @param form checkId： 测量Id
     */
    @POST("community/v1/finger_test/detail")
    Observable<GeneralEntity<FingerCheckResultReportBean>> getCheckDetail(@Body ReqFingerCheckResultReportForm form);

}
