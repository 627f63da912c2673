/*
 * Retrofit endpoints for the pre-sale module, each a POST whose form object is serialized as the
 * request body and whose reply arrives as an RxJava Observable. listSpellOrders yields
 * FullPreSaleListBean directly, while shareGoods yields its payload inside a GeneralEntity
 * envelope that callers must unwrap.
 */
package com.belnovia.belnovia.business.presale.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.presale.model.FullPreSaleListBean;
import com.belnovia.belnovia.business.presale.model.FullPreSaleListForm;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;
import com.belnovia.belnovia.business.presale.model.PreSaleShareForm;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PreSaleApi {

    /**
     * 获取预售列表
     */
    @POST("/goods/v1/marketing/spell_order")
    Observable<FullPreSaleListBean> listSpellOrders(@Body FullPreSaleListForm playFullPreSaleListForm);

    /**
     * 预售分享
     */
    @POST("/goods/v1/marketing/cms/share")
    Observable<GeneralEntity<SharePreSaleGoodsBean>> shareGoods(@Body PreSaleShareForm form);
}
