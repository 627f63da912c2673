/*
 * Fills CheckGroupOrderActivity's applyId from its launching intent. inject casts the target and
 * reads the int extra "applyId", keeping the field's current value when the extra is absent. It
 * has to run before reloadData uses applyId, or the detail request goes out with the field's
 * default 0.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckGroupOrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckGroupOrderActivity substitute = (CheckGroupOrderActivity)target;
    substitute.applyId = substitute.getIntent().getIntExtra("applyId", substitute.applyId);
  }
}
