package com.belnovia.belnovia.widget.addresspicker.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.widget.addresspicker.bean.AddressDataRequestForm;
import com.belnovia.belnovia.widget.addresspicker.bean.RegionListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Describe: 地址哦选择器弹框数据相关网络请求api
 */
public interface AddressPickerDialogDataApi {

    /**
     * 获取地区地点列表
     *
     * @param form 请求表单
     */
    @POST("/v1_area_list/getById")
    Observable<GeneralEntity<RegionListBean>> fetchRegionList(@Body AddressDataRequestForm form);

}
