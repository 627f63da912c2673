/*
 * Copies launch extras from the Intent into the routed fields of OneKeyChangeAirActivity when
 * ARouter injects the target. The device id and both flags fall back to their current values when
 * their extras are absent. airChangeInfo is read directly from the parcelable extra.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;

public class OneKeyChangeAirActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OneKeyChangeAirActivity substitute = (OneKeyChangeAirActivity)target;
    // When the Intent has no extras Bundle, the lookup is skipped and deviceId keeps its prior
    // value instead of being read.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("key_you_yan_ji_device_id", substitute.deviceId);
    substitute.airChangeInfo = (AirChangeInfoBean) substitute.getIntent().getParcelableExtra("key_air_change_info");
    substitute.simulationExperience = substitute.getIntent().getBooleanExtra("key_simulation_experience", substitute.simulationExperience);
    substitute.airChangeIsOpen = substitute.getIntent().getBooleanExtra("key_air_channge_is_open", substitute.airChangeIsOpen);
  }
}
