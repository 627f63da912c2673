/*
 * Copies homeRelUserId from the launching intent's extras into the activity when ARouter injects
 * it. If there are no extras, or the key is missing, the field keeps its current value, which
 * starts as the empty string.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartDeviceHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartDeviceHomeActivity t = (SmartDeviceHomeActivity) target;
      t.homeRelUserId = t.getIntent().getExtras() == null ? t.homeRelUserId : t.getIntent().getExtras()
              .getString("homeRelUserId", t.homeRelUserId);
  }
}
