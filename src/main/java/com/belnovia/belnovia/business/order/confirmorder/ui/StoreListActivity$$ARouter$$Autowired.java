/*
 * Fills StoreListActivity's fields from three string extras of its launching Intent:
 * store_select_info, default_address_info and order_goods_id. If the Intent has no extras bundle,
 * each field keeps its current value. If the bundle lacks a key, getString's default argument
 * returns the current value, so the field is left unchanged as well.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoreListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoreListActivity substitute = (StoreListActivity)target;
    // Example: extras holding only store_select_info set storeSelectInfo, while defaultAddressInfo
    // and orderGoodsId stay as they were before inject ran.
    substitute.storeSelectInfo = substitute.getIntent().getExtras() == null ? substitute.storeSelectInfo : substitute.getIntent().getExtras().getString("store_select_info", substitute.storeSelectInfo);
    substitute.defaultAddressInfo = substitute.getIntent().getExtras() == null ? substitute.defaultAddressInfo : substitute.getIntent().getExtras().getString("default_address_info", substitute.defaultAddressInfo);
    substitute.orderGoodsId = substitute.getIntent().getExtras() == null ? substitute.orderGoodsId : substitute.getIntent().getExtras().getString("order_goods_id", substitute.orderGoodsId);
  }
}
