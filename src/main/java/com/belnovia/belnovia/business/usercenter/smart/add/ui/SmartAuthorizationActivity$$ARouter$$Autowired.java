/*
 * When ARouter injects into a SmartAuthorizationActivity, fills its smartAuthorizationCode field
 * from the launching intent's "smart_authorization_code" extra.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmartAuthorizationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call and stored in the field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartAuthorizationActivity substitute = (SmartAuthorizationActivity)target;
    // The field keeps its current value when the intent has no extras. It also keeps it when the
    // extras lack the key, because that value is passed as the getString default.
    substitute.smartAuthorizationCode = substitute.getIntent().getExtras() == null ? substitute.smartAuthorizationCode : substitute.getIntent().getExtras().getString("smart_authorization_code", substitute.smartAuthorizationCode);
  }
}
