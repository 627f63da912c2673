/*
 * Copies the "_deivceID" intent extra into GasAlarmActivity.deviceId when a GasAlarmActivity is
 * injected. The field keeps its current value if the intent has no extras or lacks that key.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasAlarmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GasAlarmActivity, or this cast throws ClassCastException.
    GasAlarmActivity substitute = (GasAlarmActivity)target;
    substitute.deviceId = substitute.getIntent().getExtras() == null ? substitute.deviceId : substitute.getIntent().getExtras().getString("_deivceID", substitute.deviceId);
  }
}
