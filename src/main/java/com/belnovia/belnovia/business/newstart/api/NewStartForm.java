/*
 * Request body for the new-goods list call. Callers fill it through the setters, and fastjson
 * serializes each field under the snake_case name in its JSONField annotation. position has no
 * annotation, so it is sent under its own field name.
 */
package com.belnovia.belnovia.business.newstart.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 爆品推荐列表接口实体
 *
 */
public class NewStartForm implements INoProguard {

    /**
     * 组件id
     *
     */
    @JSONField(name = "component_id")
    private String componentId;

    /**
     * 业态id
     *
     */
    @JSONField(name = "shop_id")
    private String shopId;

    /**
     * 组件类型标识
     *
     */
    @JSONField(name = "activity_type")
    private String activityType;

    /**
     * 位置
     *
     */
    private String position;

    /**
     * 每页大小
     *
     */
    @JSONField(name = "page_size")
    private int pageSize;

    /**
     * 页码
     *
     */
    @JSONField(name = "page")
    private int page;

    public String getActivityType() {
        return activityType;
    }

    public String getComponentId() {
        return componentId;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPosition() {
        return position;
    }

    public String getShopId() {
        return shopId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * No range check is made: whatever page the caller sets, including 0 or a negative number, is
     * sent unchanged, and setPageSize behaves the same way.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
