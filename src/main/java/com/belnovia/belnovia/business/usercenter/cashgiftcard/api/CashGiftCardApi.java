/*
 * Declares the gift-card endpoints as Retrofit POST calls that return RxJava Observables of
 * GeneralEntity-wrapped beans: card list, card binding, spending records and usable shops.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardAddRequestForm;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardShopsListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Spending records and usable shops take the same form, which carries only card_seq, so one card
 * sequence drives both calls; the list call sends no body.
 */
public interface CashGiftCardApi {

    /**
     * 礼品卡查询
     */
    @POST("/coupon/v1/giftCard/Index/cardList")
    Observable<GeneralEntity<CashGiftCardListBean>> cardList();

    /**
     * 礼品卡绑定
     */
    @POST("/coupon/v1/giftCard/Index/bind")
    Observable<GeneralEntity<BaseBean>> bindCard(@Body CashGiftCardAddRequestForm form);

    /**
     * 储值卡消费记录查询
     */
    @POST("/coupon/v1/giftCard/Index/payDetail")
    Observable<GeneralEntity<CashGiftCardDetailBean>> payDetail(@Body CashGiftCardDetailRequestForm form);

    /**
     * 适用门店查询
     */
    @POST("/coupon/v1/GiftCard/Index/usableShops")
    Observable<GeneralEntity<CashGiftCardShopsListBean>> usableShops(@Body CashGiftCardDetailRequestForm form);
}
