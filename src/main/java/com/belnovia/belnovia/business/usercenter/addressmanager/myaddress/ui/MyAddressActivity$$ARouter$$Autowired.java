/*
 * Fills MyAddressActivity's fromOrderConfirm from the launching intent's from_order_confirm
 * boolean extra. The field's current value is the default, so an absent extra leaves it unchanged,
 * which is false unless set earlier.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyAddressActivity substitute = (MyAddressActivity)target;
    substitute.fromOrderConfirm = substitute.getIntent().getBooleanExtra("from_order_confirm", substitute.fromOrderConfirm);
  }
}
