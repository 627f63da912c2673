/*
 * Request body for the home page content calls in HomeApi, which fastjson serializes with the
 * snake_case names given in @JSONField. It carries the city, shop and site ids, a position string,
 * and an optional child style and related component id. It also declares two sets of string
 * constants, KEY_ and CHILD_STYLE_.
 */
package com.belnovia.belnovia.business.home.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * <p>首页，获取城市的Form
 */
public class HomeLocationForm implements INoProguard {

    /**
     * KEY_HOME：site_home
     * KEY_SHOP：shop_home
     * KEY_RECOMMEND：reconmmend_goods
     * KEY_EXCHANGE：exchange
     * KEY_BOUTIQUE：choicest
     * KEY_NEW_GOODS：new_goods_precinct
     * KEY_SPIKE：spike
     * KEY_PLATFORM_HOME：mqj_home
     * KEY_COMMUNITY_HOME: community_home
     * KEY_SMART_KITCHEN_TOP_BANNER_HOME: wisdom_home
     * KEY_LOOP_DEVICE_DETAIL: device_detail
     * KEY_CUSTOM：custom
     */
    public static final String KEY_HOME = "site_home";
    public static final String KEY_SHOP = "shop_home";
    public static final String KEY_RECOMMEND = "reconmmend_goods";
    public static final String KEY_EXCHANGE = "exchange";
    public static final String KEY_BOUTIQUE = "choicest";
    public static final String KEY_NEW_GOODS = "new_goods_precinct";
    public static final String KEY_SPIKE = "spike";
    public static final String KEY_PLATFORM_HOME = "mqj_home";
    public static final String KEY_COMMUNITY_HOME = "community_home";
    public static final String KEY_SMART_KITCHEN_TOP_BANNER_HOME = "wisdom_home";
    public static final String KEY_LOOP_DEVICE_DETAIL = "device_detail";
    public static final String KEY_CUSTOM = "custom";
    /**
     * The constants from here down to KEY_EXCLUSIVE_DISCOUNT have no entry in the list above.
     */
    public static final String KEY_WORK_BENCH = "steward_desktop";
    public static final String KEY_USER_CENTER = "member";
    public static final String KEY_HOME_SERVICE = "service_homepage";
    public static final String KEY_BEST_PUSH = "priority_push";
    public static final String KEY_BOTTOM_TOOL = "bottom_tool";
    public static final String KEY_GOODS_DETAIL = "goods_detail";
    public static final String KEY_EXCLUSIVE_DISCOUNT = "exclusive_discount";

    /**
     * Defaults to 0 when never set, so city_id is always present in the JSON, and site_id behaves
     * the same.
     */
    @JSONField(name = "city_id")
    private int cityId = 0;
    /**
     * shop_id is a string here, defaulting to "0", while the ids around it are ints.
     */
    @JSONField(name = "shop_id")
    private String shopId = "0";

    @JSONField(name = "site_id")
    private int siteId = 0;
    private String position;

    @JSONField(name = "child_style")
    private String childStyle;

    @JSONField(name = "relation_component_id")
    private String relationComponentId;

    /**
     * Every field keeps its declared default until a setter is called.
     */
    public HomeLocationForm() {

    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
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

    public String getChildStyle() {
        return childStyle;
    }

    public void setChildStyle(String childStyle) {
        this.childStyle = childStyle;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    /**
     * String values named for the childStyle field, declared apart from the KEY_ list.
     */
    public static final String CHILD_STYLE_TOP = "top_pos";
    public static final String CHILD_STYLE_FIXED_POS = "fixed_pos";

    public String getRelationComponentId() {
        return relationComponentId;
    }

    public void setRelationComponentId(String relationComponentId) {
        this.relationComponentId = relationComponentId;
    }

}
