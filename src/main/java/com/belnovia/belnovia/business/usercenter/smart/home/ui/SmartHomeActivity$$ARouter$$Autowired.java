/*
 * Injects ARouter extras into SmartHomeActivity: inject copies two string extras from the
 * launching intent into currentDeviceId and appToken. When the intent has no extras bundle, or a
 * key is absent, each field keeps the value it already had.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartHomeActivity substitute = (SmartHomeActivity)target;
    // The key matches the one the device-list click handler passes when it reopens the screen for
    // another device.
    substitute.currentDeviceId = substitute.getIntent().getExtras() == null ? substitute.currentDeviceId : substitute.getIntent().getExtras().getString("smart_current_device_id", substitute.currentDeviceId);
    substitute.appToken = substitute.getIntent().getExtras() == null ? substitute.appToken : substitute.getIntent().getExtras().getString("smart_home_app_token", substitute.appToken);
  }
}
