/*
 * Retrofit service for the payment-complete screen, where each POST returns an RxJava Observable
 * of a GeneralEntity wrapper. noticePay and querySpellInfo send the same PayStatusForm body, which
 * carries only ono. receiveCoupons takes a separate coupon form.
 */
package com.belnovia.belnovia.business.pay.paycomplete.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayCouponsReceiveBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayStatusBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.SpellInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayCompleteApi {

    @POST("/v1_pay_index/noticePay")
    Observable<GeneralEntity<PayStatusBean>> noticePay(@Body PayStatusForm payCompleteForm);

    @POST("/coupon/v1/coupon/bulkReceiveCoupon")
    Observable<GeneralEntity<PayCouponsReceiveBean>> receiveCoupons(@Body PayCouponsReceiveForm payCompleteForm);

    /**
     * Reuses PayStatusForm, so the same ono value sent to noticePay can be passed here unchanged.
     */
    @POST("/order/v1_order_query/getSpellInfo")
    Observable<GeneralEntity<SpellInfoBean>> querySpellInfo(@Body PayStatusForm payCompleteForm);
}
