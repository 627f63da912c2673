/*
 * Retrofit service interface for the order-confirmation flow. It covers delivery dates, order
 * confirm and submit, the remaining-payment steps, cash-gift, coupon and ZiJing card lookups, gift
 * card binding, order plans, nearby stores and cart clean-up. Every method is a POST whose form
 * object goes out as the JSON body. Each returns an RxJava Observable of the networking library's
 * GeneralEntity wrapper, so callers must unwrap code, msg and data themselves, for example with
 * NoStockFunc. With the RxJava call adapter a request is sent only when the Observable is
 * subscribed.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.order.confirmorder.model.CouponBean;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponBean;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreateForm;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderDeliveryTimeBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderPlansBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderZiJingCardListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.PayRemainingAmountForm;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path part that base URL has. submitOrder and disburseRemainingAmount return
 * OrderCreatBean, the type NoStockFunc casts to on its out-of-stock code. confirmOrder and
 * confirmRemainingOrder share one form and one result type and differ only in path.
 * removeCartGoods is the only path without a /goods, /order or /coupon prefix.
 */
public interface OrderConfirmApi {

    /**
     * 查询配送时间
     */
    @POST("/goods/v1/sys/site/delivery/date")
    Observable<GeneralEntity<OrderDeliveryTimeBean>> queryDeliveryTime(@Body DeliveryTimeForm form);

    /**
     * 提交订单
     */
    @POST("/order/v2_order_placing/submit")
    Observable<GeneralEntity<OrderCreatBean>> submitOrder(@Body OrderCreateForm form);

    /**
     * 确认订单
     */
    @POST("/order/v2_order_placing/confirm")
    Observable<GeneralEntity<OrderConfirmBean>> confirmOrder(@Body OrderConfirmForm form);

    /**
     * 尾款交易提交
     */
    @POST("/order/v2_order_deposit/remainingConfirm")
    Observable<GeneralEntity<OrderConfirmBean>> confirmRemainingOrder(@Body OrderConfirmForm form);

    /**
     * 查询现金优惠卷列表
     */
    @POST("/order/v1_giftCard_index/cardList")
    Observable<GeneralEntity<OrderCashGiftListBean>> queryCashGiftList(@Body OrderCashGiftListForm form);

    /**
     * 绑定礼品卡
     */
    @POST("/coupon/v1/giftCard/Index/bind")
    Observable<GeneralEntity<BaseBean>> bindGiftCard(@Body OrderBindGiftForm form);

    /**
     * 查询订单实现计划
     */
    @POST("/order/v1_assistant_index/queryOrderPlans")
    Observable<GeneralEntity<OrderPlansBean>> queryOrderPlans(@Body OrderPlansForm form);

    /**
     * 查询可用优惠卷列表
     */
    @POST("/coupon/v1/myCoupon/getMatchCoupons")
    Observable<GeneralEntity<MatchCouponBean>> queryMatchCoupons(@Body MatchCouponForm form);

    /**
     * 查询自镜卡券
     */
    @POST("/order/v1/ticketCard/Index/cardList")
    Observable<GeneralEntity<OrderZiJingCardListBean>> queryZiJingCardList(@Body OrderZiJingCardListForm form);

    /**
     * 根据商品卡券兑换子券cdkey
     */
    @POST("/coupon/v1/coupon/exchangeCouponCDKeyByOrder")
    Observable<GeneralEntity<CouponBean>> exchangeCouponCdKey(@Body ExchangeCouponForm form);

    /**
     * 查询附近门店
     */
    @POST("/goods/v2/goods/node")
    Observable<GeneralEntity<StoreListBean>> queryStoreList(@Body StoreListForm form);

    /**
     * 尾款代付
     */
    @POST("/order/v1_order_prepay/disburse")
    Observable<GeneralEntity<OrderCreatBean>> disburseRemainingAmount(@Body PayRemainingAmountForm remainingAmountForm);

    /**
     * 删除购物车商品
     */
    @POST("/v1_cart_operate/confirmOrderCancelCart")
    Observable<GeneralEntity<BaseBean>> removeCartGoods(@Body RemoveShopCartGoodsForm removeCartGoodsForm);
}
