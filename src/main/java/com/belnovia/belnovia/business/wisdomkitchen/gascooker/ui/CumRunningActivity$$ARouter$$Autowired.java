/*
 * Implements ARouter's ISyringe for CumRunningActivity. inject casts the target, looks up a
 * SerializationService, and then copies the "_deivceID" and "_type" string extras into deviceId
 * and type.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CumRunningActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CumRunningActivity substitute = (CumRunningActivity)target;
    // Each current field value is passed as the default, so the field keeps that value when the
    // intent has no extras bundle or lacks the key.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("_deivceID", substitute.deviceId);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("_type", substitute.type);
  }
}
