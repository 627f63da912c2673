/*
 * Declares the Retrofit POST call that fetches one customer's detail.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.model.CustomerDetailBean;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.model.ReqCustomerDetailForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerDetailApi {

    /**
     * Without a leading slash, this path is appended to the base URL's own path instead of
     * replacing it.
     */
    @POST("order/v1_customer_index/detail")
    Observable<GeneralEntity<CustomerDetailBean>> getCustomerDetail(@Body ReqCustomerDetailForm form);

}
