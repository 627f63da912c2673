/*
 * Empty model type with no fields or methods; it only implements INoProguard.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.store.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class GoodsDetailStoreGoodsListBean implements INoProguard {
}
