package com.belnovia.belnovia.business.shop.shopinfo.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * ##### 商铺信息
 */
public class ShopInfoBean implements INoProguard {
}
