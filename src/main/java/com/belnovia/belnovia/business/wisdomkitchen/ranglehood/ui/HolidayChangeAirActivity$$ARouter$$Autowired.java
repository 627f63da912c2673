/*
 * Copies launch-intent extras into the public fields of a HolidayChangeAirActivity, keeping each
 * field's current value when its extra is absent.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HolidayChangeAirActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HolidayChangeAirActivity substitute = (HolidayChangeAirActivity)target;
    // getExtras() can return null, so it is checked before the device id is read; the other reads
    // use the Intent's typed getters.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("key_you_yan_ji_device_id", substitute.deviceId);
    // There is no fallback here: a missing extra sets airChangeInfo to null.
    substitute.airChangeInfo = substitute.getIntent().getParcelableExtra("key_air_change_info");
    substitute.simulationExperience = substitute.getIntent().getBooleanExtra("key_simulation_experience", substitute.simulationExperience);
    substitute.airChangeIsOpen = substitute.getIntent().getBooleanExtra("key_air_channge_is_open", substitute.airChangeIsOpen);
  }
}
