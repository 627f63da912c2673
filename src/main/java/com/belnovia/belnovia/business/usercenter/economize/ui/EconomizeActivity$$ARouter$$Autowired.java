/*
 * When ARouter injects EconomizeActivity's fields, this copies the economize_user_level intent
 * extra into its userLevel field.
 */
package com.belnovia.belnovia.business.usercenter.economize.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EconomizeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EconomizeActivity substitute = (EconomizeActivity)target;
    // If the extra is absent, getIntExtra returns the field's current value, so userLevel stays
    // unchanged (0 unless already set).
    substitute.userLevel = substitute.getIntent().getIntExtra("economize_user_level", substitute.userLevel);
  }
}
