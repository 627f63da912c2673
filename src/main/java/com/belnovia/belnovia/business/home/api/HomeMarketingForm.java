/*
 * Body for the marketing calls in HomeApi (getMarketing, getCommunityHealthFoods and
 * getMarketingGoods), which fastjson serializes with the @JSONField names. It adds paging, an
 * activity type and a component id to the city, shop and position fields.
 */
package com.belnovia.belnovia.business.home.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class HomeMarketingForm implements INoProguard {

    /**
     * No field has an initial value, so city_id, page_size and page are sent as 0 when unset and
     * unset strings stay null, unlike HomeLocationForm, whose shop_id starts as "0".
     */
    @JSONField(name = "city_id")
    private int cityId;

    @JSONField(name = "shop_id")
    private String shopId;

    private String position;
    @JSONField(name = "page_size")
    private int pageSize;
    private int page;

    @JSONField(name = "activity_type")
    private String  activityType;

    @JSONField(name = "component_id")
    private String componentId;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public HomeMarketingForm() {

    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

}
