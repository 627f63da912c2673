package com.belnovia.belnovia.business.shoppingcart.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmForm;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCardSettlementBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartCancelBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartDeleteBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartSelectedBean;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartUpdateCountBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for the shopping cart. Every call is a POST that sends its form as the JSON
 * body and emits the reply wrapped in GeneralEntity. collectGoods and clearInvalidCart only return
 * a BaseBean. The other calls return a cart-specific bean. clearInvalidCart reuses
 * ShoppingCartDeleteForm, so a field added to that form is also sent by the clear call. The path
 * strings must match the server exactly, including their spelling. Changing one breaks that call
 * without any compile error.
 */
public interface ShoppingCartApi {

    /**
     * 收藏
     * @param form 请求参数
     * @return 结果
     */
    @POST("/v1_goods_index/collection")
    Observable<GeneralEntity<BaseBean>> collectGoods(@Body ShoppingCartCollectForm form);


    /**
     * 清除无效商品
     * @param form 请求参数
     * @return 结果
     */
    @POST("/v1_cart_operate/clearInvaildCart")
    Observable<GeneralEntity<BaseBean>> clearInvalidCart(@Body ShoppingCartDeleteForm form);

    /**
     * 获取购物车列表
     * @param form 请求参数
     * @return 列表数据
     */
    @POST("/v1_cart_search/listGoods")
    Observable<GeneralEntity<ShoppingCartListBean>> listCartGoods(@Body ShoppingCartListForm form);


    /**
     * 购物车结算
     * @param form 参数
     * @return 结算数据
     */
    @POST("/v1_cart_search/settlement")
    Observable<GeneralEntity<ShoppingCardSettlementBean>> settleCart(@Body ShoppingCardSettlementForm form);


    /**
     * 删除购物车
     * @param form 请求参数
     * @return 结果
     */
    @POST("/v1_cart_operate/delCart")
    Observable<GeneralEntity<ShoppingCartDeleteBean>> deleteCart(@Body ShoppingCartDeleteForm form);


    /**
     * 购物车选中反选
     * @param form 请求参数
     * @return 结果
     */
    @POST("/v1_cart_operate/optCart")
    Observable<GeneralEntity<ShoppingCartSelectedBean>> selectCart(@Body ShoppingCartSelectForm form);


    /**
     * 取消商品选中状态
     * @param form 请求参数
     * @return 结果
     */
    @POST("/v1_cart_operate/cancelCart")
    Observable<GeneralEntity<ShoppingCartCancelBean>> cancelCart(@Body ShoppingCartCancelForm form);



    /**
     * 更新数量
     * @param form 请求参数
     * @return 结果
     */
    @POST("/v1_cart_operate/updateCartNum")
    Observable<GeneralEntity<ShoppingCartUpdateCountBean>> updateCartCount(@Body ShoppingCartChangeCountForm form);


    /**
     * 下单页面商品列表
     * @param form 请求参数
     * @return 数据
     */
    @POST("/v1_order_index/confirmProList")
    Observable<GeneralEntity<OrderConfirmBean>> confirmOrderGoods(@Body OrderConfirmForm form);
}
