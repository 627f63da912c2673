/*
 * Copies extras from the launching intent into the matching fields of a
 * LampblackMachineControlActivity, and each field keeps its current value when its extra is
 * absent.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LampblackMachineControlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is any other type.
    LampblackMachineControlActivity substitute = (LampblackMachineControlActivity)target;
    // There are two fallbacks: with no extras bundle the field is left as it is, and with a bundle
    // that lacks the key, getString returns the field's current value. So an intent carrying only
    // "room_name" leaves deviceId unchanged, null by default.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("key_you_yan_ji_device_id", substitute.deviceId);
    // getBooleanExtra defaults to the field's value, so a missing key leaves simulationExperience
    // at its initial false.
    substitute.simulationExperience = substitute.getIntent().getBooleanExtra("key_simulation_experience", substitute.simulationExperience);
    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("_name", substitute.deviceName);
    substitute.roomName = substitute.getIntent().getExtras() == null ? substitute.roomName : substitute.getIntent().getExtras().getString("room_name", substitute.roomName);
  }
}
