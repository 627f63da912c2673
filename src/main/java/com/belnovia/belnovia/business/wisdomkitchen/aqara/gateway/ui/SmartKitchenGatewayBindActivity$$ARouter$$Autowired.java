/*
 * Copies the launching intent's "key_device_type" int extra into
 * SmartKitchenGatewayBindActivity.deviceType.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartKitchenGatewayBindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartKitchenGatewayBindActivity substitute = (SmartKitchenGatewayBindActivity)target;
    // The field's current value is the fallback, so a missing extra leaves deviceType at 0, which
    // the activity treats as M2.
    substitute.deviceType = substitute.getIntent().getIntExtra("key_device_type", substitute.deviceType);
  }
}
