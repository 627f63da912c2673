/*
 * Fills SecretUserInfoExportResultActivity.emailAddress from the launching intent's extras under
 * "email_address_key".
 */
package com.belnovia.belnovia.business.secret.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecretUserInfoExportResultActivity$$ARouter$$Autowired implements ISyringe {
  // 声明 服务
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SecretUserInfoExportResultActivity substitute = (SecretUserInfoExportResultActivity) target;
    // With no extras, or no value under that key, the field keeps its current value instead of
    // becoming null.
    substitute.emailAddress = substitute.getIntent().getExtras() == null ? substitute.emailAddress : substitute.getIntent().getExtras().getString("email_address_key", substitute.emailAddress);
  }
}
