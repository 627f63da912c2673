package com.belnovia.belnovia.business.home.api;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 首页商品分类页签的商品列表请求参数（请求体不带字段）
 */
public class HomeTabGoodsListForm implements INoProguard {

}
