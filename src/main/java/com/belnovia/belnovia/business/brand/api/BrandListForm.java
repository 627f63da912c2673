/*
 * Request body for the choice list call, serialized by fastjson under the keys page, page_size and
 * type. The type field is meant to hold one of the two constants below.
 */
package com.belnovia.belnovia.business.brand.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 品牌优选/好评优选列表请求参数
 */
public class BrandListForm implements INoProguard {
    /**
     * 品牌优选
     */
    public static final String TYPE_BRAND = "brand_choice";
    /**
     * 好评优选
     */
    public static final String TYPE_PREFERENCE = "comment_choice";

    /**
     * Only pageSize gets a different wire name (page_size). The int fields stay 0 and type stays
     * null until their setters are called.
     */
    @JSONField(name = "page")
    private int page;
    @JSONField(name = "page_size")
    private int pageSize;
    @JSONField(name = "type")
    private String type;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getType() {
        return type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
