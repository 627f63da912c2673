/*
 * Fills MapDialogActivity's four string fields from the launching intent's extras, using the keys
 * named in its Autowired annotations. Each field keeps its current value when the intent has no
 * extras bundle or the key is absent. The serialization service is looked up at the start of
 * inject.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapDialogActivity substitute = (MapDialogActivity)target;
    // getString with the field as default means a missing key leaves the field unchanged instead
    // of setting it to null.
    substitute.latitude = substitute.getIntent().getExtras() == null ? substitute.latitude : substitute.getIntent().getExtras().getString("key_lat", substitute.latitude);
    substitute.longitude = substitute.getIntent().getExtras() == null ? substitute.longitude : substitute.getIntent().getExtras().getString("key_lng", substitute.longitude);
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("key_name", substitute.name);
    substitute.address = substitute.getIntent().getExtras() == null ? substitute.address : substitute.getIntent().getExtras().getString("key_address", substitute.address);
  }
}
