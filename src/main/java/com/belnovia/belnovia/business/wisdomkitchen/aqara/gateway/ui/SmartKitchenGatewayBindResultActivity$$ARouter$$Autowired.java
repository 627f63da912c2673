/*
 * Fills a SmartKitchenGatewayBindResultActivity from its launching intent when inject is called
 * with that activity. One int extra and three string extras are copied into the matching public
 * fields. A missing key leaves the field at the value it already had.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartKitchenGatewayBindResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartKitchenGatewayBindResultActivity substitute = (SmartKitchenGatewayBindResultActivity)target;
    // getIntExtra falls back to the field itself, so an absent key_device_type keeps the field at
    // 0 unless it was set earlier.
    substitute.deviceType = substitute.getIntent().getIntExtra("key_device_type", substitute.deviceType);
    substitute.deviceSsid = substitute.getIntent().getExtras() == null ? substitute.deviceSsid : substitute.getIntent().getExtras().getString("key_device_ssid", substitute.deviceSsid);
    substitute.wifiName = substitute.getIntent().getExtras() == null ? substitute.wifiName : substitute.getIntent().getExtras().getString("key_wifi_name", substitute.wifiName);
    substitute.wifiPassword = substitute.getIntent().getExtras() == null ? substitute.wifiPassword : substitute.getIntent().getExtras().getString("key_wifi_pwd", substitute.wifiPassword);
  }
}
