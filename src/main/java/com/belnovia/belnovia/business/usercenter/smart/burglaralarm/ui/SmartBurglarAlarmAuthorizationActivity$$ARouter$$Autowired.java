/*
 * Copies the smart_authorization_code extra into
 * SmartBurglarAlarmAuthorizationActivity.authorizationCode when inject runs with that activity as
 * target.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartBurglarAlarmAuthorizationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartBurglarAlarmAuthorizationActivity substitute = (SmartBurglarAlarmAuthorizationActivity)target;
    // With no extras bundle or no such key, the field keeps its current value, which is null
    // unless it was set earlier.
    substitute.authorizationCode = substitute.getIntent().getExtras() == null ? substitute.authorizationCode : substitute.getIntent().getExtras().getString("smart_authorization_code", substitute.authorizationCode);
  }
}
