/*
 * Copies intent extras into the four @Autowired fields of CookieChangeAirActivity when ARouter
 * injects it. Each key string must match the name in the field's annotation exactly, spelling
 * included.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;

public class CookieChangeAirActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CookieChangeAirActivity substitute = (CookieChangeAirActivity) target;
    // Guards against a null extras bundle. When the bundle exists but lacks the key, getString
    // falls back to the field's current value.
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("key_you_yan_ji_device_id", substitute.deviceId);
    // Has no fallback, so an absent extra sets airChangeInfo to null. The cast expects the
    // parcelable to be an AirChangeInfoBean.
    substitute.airChangeInfo = (AirChangeInfoBean) substitute.getIntent().getParcelableExtra("key_air_change_info");
    // Both booleans fall back to the field's current value, which is false from its initializer.
    substitute.simulationExperience = substitute.getIntent().getBooleanExtra("key_simulation_experience", substitute.simulationExperience);
    substitute.airChangeIsOpen = substitute.getIntent().getBooleanExtra("key_air_channge_is_open", substitute.airChangeIsOpen);
  }
}
