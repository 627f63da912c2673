/*
 * Declares three POST endpoints under the ticketCard Index path, each taking a request form as the
 * JSON body and returning an RxJava Observable of a GeneralEntity. The first returns one page of
 * cards, the second returns one card's details, and the third binds a new card. The bind call
 * returns only a BaseBean, so the caller must reload the list or detail to see the result.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardAddRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListBean;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GiftCardApi {

    /**
     * 优惠券管理查询
     *
     * @param form 充值卡列表查询请求入参
     */
    @POST("/user/v1/ticketCard/Index/cardList")
    Observable<GeneralEntity<GiftCardListBean>> getCardList(@Body GiftCardListRequestForm form);

    /**
     * 礼品卡详情
     */
    @POST("/user/v1/ticketCard/Index/cardDetail")
    Observable<GeneralEntity<GiftCardDetailBean>> getCardDetail(@Body GiftCardDetailRequestForm form);

    /**
     * 绑定新卡
     */
    @POST("/user/v1/ticketCard/Index/bindCard")
    Observable<GeneralEntity<BaseBean>> bindCard(@Body GiftCardAddRequestForm form);
}
