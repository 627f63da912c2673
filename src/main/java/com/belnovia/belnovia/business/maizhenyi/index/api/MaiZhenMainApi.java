package com.belnovia.belnovia.business.maizhenyi.index.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.maizhenyi.index.model.CheckMacAddressResultBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYICheckDataForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYICheckMacAddressForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYIReportListForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYIStoreListForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.ReportListBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.StoreListBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.SubmitReturnBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 埋针仪主页所需接口
 * */

public interface MaiZhenMainApi {
    /**
     * 上传采集到的数据，获取一张报告
     * */
    @POST("/community/v1/diagnosis/submit_data")
    Observable<GeneralEntity<SubmitReturnBean>> submitData(@Body MaiZhenYICheckDataForm form) ;

    /**
     * 获取历史报告列表
     * */
    @POST("/community/v1/diagnosis/history/report_list")
    Observable<GeneralEntity<ReportListBean>> reportList(@Body MaiZhenYIReportListForm form) ;

    /**
     * 获取机构列表
     * */
    @POST("/community/v1/diagnosis/node_list")
    Observable<GeneralEntity<StoreListBean>> storeList(@Body MaiZhenYIStoreListForm form) ;

    /**
     * 检测当前设备是否是可检测设备
     * */
    @POST("/community/v1/diagnosis/device_valid")
    Observable<GeneralEntity<CheckMacAddressResultBean>> checkMacAddress(@Body MaiZhenYICheckMacAddressForm form) ;
}
