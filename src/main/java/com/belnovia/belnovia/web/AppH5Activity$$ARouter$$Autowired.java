/*
 * Injects ARouter route arguments into an AppH5Activity. It reads the boolean extra
 * key_need_back_to_home from the activity's launching intent and keeps the field's current value
 * when the extra is absent.
 */
package com.belnovia.belnovia.web;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppH5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppH5Activity substitute = (AppH5Activity)target;
    substitute.needBackToHome = substitute.getIntent().getBooleanExtra("key_need_back_to_home", substitute.needBackToHome);
  }
}
