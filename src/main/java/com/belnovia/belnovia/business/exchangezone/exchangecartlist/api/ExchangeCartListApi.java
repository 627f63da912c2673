/*
 * Retrofit declaration for the exchange-zone cart: one POST sends an ExchangeCartListForm and
 * returns the cart list as an Observable of GeneralEntity-wrapped ExchangeCartListBean.
 */
package com.belnovia.belnovia.business.exchangezone.exchangecartlist.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.exchangezone.exchangecartlist.model.ExchangeCartListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExchangeCartListApi {

    /**
     * 获取兑换专区购物车列表
     */
    @POST("/v1_cart_search/listExchange")
    Observable<GeneralEntity<ExchangeCartListBean>> fetchExchangeCartList(@Body ExchangeCartListForm param);

}
