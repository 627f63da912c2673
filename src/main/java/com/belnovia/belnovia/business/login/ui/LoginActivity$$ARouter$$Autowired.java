/*
 * Fills LoginActivity's toMain and fromSy fields from the launching Intent's boolean extras
 * key_to_main and key_from_sy, the names given in the Autowired annotations. Each field's current
 * value serves as the default, so a missing extra leaves the field unchanged.
 */
package com.belnovia.belnovia.business.login.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.toMain = substitute.getIntent().getBooleanExtra("key_to_main", substitute.toMain);
    substitute.fromSy = substitute.getIntent().getBooleanExtra("key_from_sy", substitute.fromSy);
  }
}
