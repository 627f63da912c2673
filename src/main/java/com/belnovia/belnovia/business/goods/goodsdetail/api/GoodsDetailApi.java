/*
 * Declares the goods-detail HTTP endpoints as a Retrofit interface that the networking layer turns
 * into callable requests. Each method sends its form object as the POST body and returns an RxJava
 * Observable that wraps the response bean in GeneralEntity. Retrofit makes Observables lazy, so
 * nothing is sent until something subscribes, and each subscription sends a fresh request. The
 * paths begin with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any path segment the base URL carries. The methods share no state and need no call order, and
 * the collect and collect-check calls take the same form type.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.GoodsDetailCouponListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReceiveCouponDetailAndVipBean;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReqGoodsDetailCouponListForm;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.ReqReceiveCouponDetailAndVipBeanForm;
import com.belnovia.belnovia.business.goods.goodsdetail.addition.model.StockByRegionBean;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.GoodsDetailAddCartBean;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.ReqGoodsDetailAddCartForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailRecommendBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailRecommendForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GroupListBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.RegionByCoordinateBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqCmsNoticeForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqRegionByCoordinateForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqShopCartCountForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqStockByRegionForm;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ShopCartCountBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.GoodsDetailSubscribeStatusBean;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertyCollectForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertySubscribeForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertyUnCollectForm;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ReqShopGoodsForm;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;
import com.belnovia.belnovia.business.home.model.HomeNoticeBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GoodsDetailApi {

    //商品详情
    @POST("/v1_goods_detail/index")
    Observable<GeneralEntity<GoodsDetailBean>> getGoodsDetail(@Body ReqGoodsDetailForm goodsDetailForm);

    //购物车商品数量
    @POST("/v1_cart_search/cartGoodsNum")
    Observable<GeneralEntity<ShopCartCountBean>> getShopCartCount(@Body ReqShopCartCountForm goodsDetailForm);

    //店铺商品
    @POST("/shop/v1/shop/recommend")
    Observable<GeneralEntity<ShopGoodsListBean>> getShopRecommendGoods(@Body ReqShopGoodsForm goodsDetailForm);

    //收藏该商品
    @POST("/v1_goods_index/collection")
    Observable<GeneralEntity<BaseBean>> collectMerchandise(@Body ReqGoodsDetailPropertyCollectForm propertyCollectForm);

    //取消收藏该商品
    @POST("/v1_goods_index/delMyCollectedMerchandise")
    Observable<GeneralEntity<BaseBean>> removeCollectedMerchandise(@Body ReqGoodsDetailPropertyUnCollectForm propertyUnCollectForm);

    //检查收藏状态
    @POST("/v1_goods_index/hasCollectMerchandise")
    Observable<GeneralEntity<BaseBean>> hasCollectedMerchandise(@Body ReqGoodsDetailPropertyCollectForm propertyCollectForm);

    //订阅降价通知
    @POST("/user/v1/User/ApiUser/subscribePriceNotice")
    Observable<GeneralEntity<BaseBean>> subscribePriceNotice(@Body ReqGoodsDetailPropertySubscribeForm propertyCollectForm);

    //检查订阅状态
    @POST("/user/v1/User/ApiUser/isSubscribePriceNotice")
    Observable<GeneralEntity<GoodsDetailSubscribeStatusBean>> checkSubscribeStatus(@Body ReqGoodsDetailPropertySubscribeForm propertyCollectForm);

    //获取坐标地址
    @POST("/v1_goods_search/getRegionByCoordinate")
    Observable<GeneralEntity<RegionByCoordinateBean>> getRegionByCoordinate(@Body ReqRegionByCoordinateForm form);

    //根据地址获取库存信息
    @POST("/v1_goods_search/getStockByRegion")
    Observable<GeneralEntity<StockByRegionBean>> getStockByRegion(@Body ReqStockByRegionForm form);

    //商品详情优惠券列表
    @POST("/coupon/v1/couponInfo/getCouponListToDetail")
    Observable<GeneralEntity<GoodsDetailCouponListBean>> getCouponListForDetail(@Body ReqGoodsDetailCouponListForm form);

    //领取优惠券详情及会员信息
    @POST("/coupon/v1/coupon/receiveCouponDetail")
    Observable<GeneralEntity<ReceiveCouponDetailAndVipBean>> getReceiveCouponDetail(@Body ReqReceiveCouponDetailAndVipBeanForm form);

    //拼团用户列表
    @POST("/order/V1/Order/Pintuan/getGroupUserList")
    Observable<GeneralEntity<GroupListBean>> getGroupUserList(@Body ReqGoodsDetailForm goodsDetailForm);

    //加入购物车
    @POST("/v1_cart_index/addCart")
    Observable<GeneralEntity<GoodsDetailAddCartBean>> addToCart(@Body ReqGoodsDetailAddCartForm form);

    //商品详情（CMS公告）
    @POST("/goods/v1/marketing/cms/notice")
    Observable<GeneralEntity<HomeNoticeBean>> getCmsNotice(@Body ReqCmsNoticeForm cmsNoticeForm);

    //猜你喜欢
    @POST("/v1_cart_index/guessYourLike")
    Observable<GeneralEntity<GoodsDetailRecommendBean>> getGuessYourLikeGoods(@Body GoodsDetailRecommendForm goodsDetailForm);

}
