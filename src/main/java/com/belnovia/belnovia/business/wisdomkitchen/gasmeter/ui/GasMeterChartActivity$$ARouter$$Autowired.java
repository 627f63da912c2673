/*
 * Copies three optional string extras from the launching intent into GasMeterChartActivity's
 * deviceId, deviceType and deviceBalance fields, under the keys "_deivceID", "_type" and
 * "_device_balance". If the intent carries no extras bundle, or a key is absent, the field keeps
 * the value it already had.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasMeterChartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GasMeterChartActivity substitute = (GasMeterChartActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("_deivceID", substitute.deviceId);
    substitute.deviceType = substitute.getIntent().getExtras() == null ? substitute.deviceType : substitute.getIntent().getExtras().getString("_type", substitute.deviceType);
    substitute.deviceBalance = substitute.getIntent().getExtras() == null ? substitute.deviceBalance : substitute.getIntent().getExtras().getString("_device_balance", substitute.deviceBalance);
  }
}
