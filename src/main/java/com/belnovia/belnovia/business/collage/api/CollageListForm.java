/*
 * Paging request body for the group-goods list calls, where JSONField maps each camelCase field to
 * a snake_case key and page keeps its own name.
 */
package com.belnovia.belnovia.business.collage.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 *  获取拼单列表的请求信息
 */
public class CollageListForm implements INoProguard {

    @JSONField(name = "shop_id")
    private String shopId;

    private int page;

    @JSONField(name = "page_size")
    private int pageSize;

    @JSONField(name = "comment_id")
    private String commentId;

    /**
     * The int fields are always written, so an unset page, page size or city goes out as 0, while
     * a string left null is dropped under fastjson's default settings.
     */
    @JSONField(name = "city_id")
    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getShopId() {
        return shopId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
