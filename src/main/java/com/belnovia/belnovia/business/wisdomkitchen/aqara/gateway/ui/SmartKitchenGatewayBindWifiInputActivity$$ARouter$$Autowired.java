package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartKitchenGatewayBindWifiInputActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartKitchenGatewayBindWifiInputActivity substitute = (SmartKitchenGatewayBindWifiInputActivity)target;
    // The current value is the default, so without the extra deviceType stays 0, which reads as
    // M2.
    substitute.deviceType = substitute.getIntent().getIntExtra("key_device_type", substitute.deviceType);
    // With no extras bundle or no such key, deviceSsid keeps its current value.
    substitute.deviceSsid = substitute.getIntent().getExtras() == null ? substitute.deviceSsid : substitute.getIntent().getExtras().getString("key_device_ssid", substitute.deviceSsid);
  }
}
