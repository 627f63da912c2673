/*
 * Copies launch extras into CollageDetailActivity when the router calls inject. The "ono" string
 * is read only if an extras bundle exists, while payStatus is read directly. In both cases a
 * missing extra leaves the field's current value in place.
 */
package com.belnovia.belnovia.business.collage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollageDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollageDetailActivity substitute = (CollageDetailActivity)target;
    substitute.orderNo = substitute.getIntent().getExtras() == null ? substitute.orderNo : substitute.getIntent().getExtras().getString("ono", substitute.orderNo);
    substitute.payStatus = substitute.getIntent().getIntExtra("payStatus", substitute.payStatus);
  }
}
