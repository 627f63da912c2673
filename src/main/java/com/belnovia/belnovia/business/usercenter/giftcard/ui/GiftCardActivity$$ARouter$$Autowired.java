/*
 * Fills GiftCardActivity's status field from the launching Intent's "status" int extra when
 * ARouter injects the activity, and keeps the field's current value when the extra is absent.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GiftCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GiftCardActivity substitute = (GiftCardActivity)target;
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
  }
}
