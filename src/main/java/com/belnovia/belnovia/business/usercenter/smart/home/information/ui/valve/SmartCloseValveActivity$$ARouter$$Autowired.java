/*
 * Injects the route extras into SmartCloseValveActivity. The serializable extra
 * smart_close_valve_data becomes valveData, and the string device_id becomes deviceId.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.ui.valve;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.SmartValveBean;

public class SmartCloseValveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartCloseValveActivity substitute = (SmartCloseValveActivity)target;
    // An absent extra yields null, which updateValveStatus shows as the unlinked layout.
    substitute.valveData = (SmartValveBean) substitute.getIntent().getSerializableExtra("smart_close_valve_data");
    // If the intent has no extras or no device_id key, deviceId keeps its current value.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("device_id", substitute.deviceId);
  }
}
