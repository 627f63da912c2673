/*
 * Request form for fetching one page of a shop's goods, serialized by fastjson under the
 * snake_case keys named in each @JSONField. The JSON key names, not the Java field names, are what
 * reach the server, so rename fields freely but keep the annotations. GoodsDetailStoreFragment
 * fills it with page 1, page size 3, the shop id and the front category id before calling the view
 * model.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.store.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ReqShopGoodsForm implements INoProguard {
    @JSONField(name = "page")
    private long page;
    @JSONField(name = "page_size")
    private long pageSize;
    @JSONField(name = "shop_id")
    private long shopId;
    /**
     * Unlike the numeric fields this is a String, so it may be null and is then handled however
     * fastjson treats null values.
     */
    @JSONField(name = "user_category_id")
    private String userCategoryId;

    public long getPage() {
        return this.page;
    }

    public long getPageSize() {
        return this.pageSize;
    }

    public long getShopId() {
        return this.shopId;
    }

    public String getUserCategoryId() {
        return this.userCategoryId;
    }

    public void setPage(long page) {
        this.page = page;
    }

    public void setPageSize(long pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setUserCategoryId(String userCategoryId) {
        this.userCategoryId = userCategoryId;
    }
}
