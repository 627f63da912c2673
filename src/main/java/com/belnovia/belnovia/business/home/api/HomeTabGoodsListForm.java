package com.belnovia.belnovia.business.home.api;

import com.aldetec.hanwei.common.base.INoProguard;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * 首页商品分类页签的商品列表请求参数：页签（分类）、页码、店铺、投放位置与城市
 */
public class HomeTabGoodsListForm implements INoProguard {
    @JSONField(name = "category_id")
    public int categoryId;
    @JSONField(name = "page")
    public int page;
    @JSONField(name = "page_size")
    public int pageSize;
    @JSONField(name = "shop_id")
    public String shopId;
    @JSONField(name = "location")
    public String location;
    @JSONField(name = "city_id")
    public int cityId;
}
