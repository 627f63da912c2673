/*
 * ARouter injector that copies the burglar_alarm_device_name and burglar_alarm_device_no string
 * extras from the launching intent into SmartBurglarAlarmSettingActivity's fields.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartBurglarAlarmSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartBurglarAlarmSettingActivity substitute = (SmartBurglarAlarmSettingActivity)target;
    // When the intent has no extras or lacks the key, the field keeps its current value, which is
    // null unless it was set earlier.
    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("burglar_alarm_device_name", substitute.deviceName);
    substitute.deviceNo = substitute.getIntent().getExtras() == null ? substitute.deviceNo : substitute.getIntent().getExtras().getString("burglar_alarm_device_no", substitute.deviceNo);
  }
}
