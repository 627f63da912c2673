/*
 * Paging request body holding a cart type, a page size and a page number, all as Strings under
 * cart_type, page_size and page.
 */
package com.belnovia.belnovia.business.shoppingcart.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ShoppingCartRecommendForm implements INoProguard {
    @JSONField(name = "cart_type")
    private String cartType = "0";
    @JSONField(name = "page_size")
    private String pageSize = "10";//每页数量，默认10
    /**
     * Has no default, unlike cartType "0" and pageSize "10", so it stays null until setPage is
     * called.
     */
    private String page;//第几页

    public String getCartType() {
        return cartType;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
