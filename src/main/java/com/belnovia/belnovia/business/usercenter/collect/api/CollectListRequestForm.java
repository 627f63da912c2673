/*
 * Holds the paging and lookup values for a collection-list request: a page number, a page length,
 * a SKU id and a token. Fastjson writes pageize under page_size and skuId under sku_id, while page
 * and token keep their own names.
 */
package com.belnovia.belnovia.business.usercenter.collect.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class CollectListRequestForm implements INoProguard {
    @JSONField(name = "page_size")
    private int pageize; // 分页长度
    private int page; // 分页页码

    @JSONField(name = "sku_id")
    private String skuId; // SKU ID

    private String token;

    /**
     * Returns the value that is serialized as page_size.
     */
    public int getPageize() {
        return pageize;
    }

    public int getPage() {
        return page;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getToken() {
        return token;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageize(int pageize) {
        this.pageize = pageize;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
