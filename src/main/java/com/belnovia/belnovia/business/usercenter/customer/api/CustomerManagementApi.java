/*
 * Declares three Retrofit POST calls for customer management. Each sends a ReqCustomerListForm as
 * the body and wraps the reply in GeneralEntity.
 */
package com.belnovia.belnovia.business.usercenter.customer.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerTotalBean;
import com.belnovia.belnovia.business.usercenter.customer.model.ReqCustomerListForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerManagementApi {

    /**
     * The leading slash makes these paths resolve from the host root rather than from any path in
     * the base URL, unlike the relative path in CustomerDetailApi.
     */
    @POST("/order/v1_customer_index/userList")
    Observable<GeneralEntity<CustomerListBean>> getCustomerList(@Body ReqCustomerListForm form);

    @POST("/order/v1_customer_index/goldTotal")
    Observable<GeneralEntity<CustomerTotalBean>> getCustomerGoldTotal(@Body ReqCustomerListForm form);

    @POST("/order/v1_customer_index/orderList")
    Observable<GeneralEntity<CustomerOrderListBean>> getCustomerOrderList(@Body ReqCustomerListForm form);

}
