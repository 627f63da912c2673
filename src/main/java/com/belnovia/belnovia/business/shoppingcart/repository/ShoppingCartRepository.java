package com.belnovia.belnovia.business.shoppingcart.repository;

import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartApi;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartGoodsBean;

import java.util.List;

/**
 * 购物车数据：接口和列表数据的整理
 */
public class ShoppingCartRepository {

    public ShoppingCartApi api = ApiPrimary.create(ShoppingCartApi.class);

    /**
     * 商品的购物车编号，以逗号分隔
     */
    public String getCartSeqs(List<ShoppingCartGoodsBean.GoodListBean> goodsList) {
        StringBuilder sb = new StringBuilder();
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(goodsList.get(i).getCartSeq());
            }
        }
        return sb.toString();
    }

    /**
     * 规格描述，各规格值后跟一个空格；没有规格时为空串
     */
    public String formatSkuSpec(List<ShoppingCartGoodsBean.GoodListBean.SkuSpecCopyBean> skuSpec) {
        if (skuSpec == null || skuSpec.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder("规格：");
        for (int i = 0; i < skuSpec.size(); i++) {
            sb.append(skuSpec.get(i).getSpecValue()).append(" ");
        }
        return sb.toString();
    }
}
