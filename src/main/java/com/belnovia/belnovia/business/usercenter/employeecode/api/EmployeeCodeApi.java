package com.belnovia.belnovia.business.usercenter.employeecode.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.employeecode.model.EmployeeCodeBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 本类功能描述：员工码接口
 */
public interface EmployeeCodeApi {

    /**
     * 获取员工码信息
     */
    @POST("/user/v1/User/ApiUser/employeeCode")
    Observable<GeneralEntity<EmployeeCodeBean>> getEmployeeCode();
}
