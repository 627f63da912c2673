/*
 * Fills the name-change activity's two routed string fields from its launching intent when ARouter
 * injects it. Each field keeps its current value if the intent has no extras bundle or lacks the
 * key. A missing key therefore never overwrites an existing value with null.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartModifyEquipmentNameActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartModifyEquipmentNameActivity substitute = (SmartModifyEquipmentNameActivity)target;
    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("burglar_alarm_device_name", substitute.deviceName);
    substitute.deviceNo = substitute.getIntent().getExtras() == null ? substitute.deviceNo : substitute.getIntent().getExtras().getString("burglar_alarm_device_no", substitute.deviceNo);
  }
}
