/*
 * Fills the three routed fields of SmartHomeWebViewActivity from its launch Intent when inject is
 * called with that activity as target. A target of any other type fails the cast.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.smart.home.information.ui.detail.SmartContentAccountBean;

public class SmartHomeWebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  @SuppressWarnings("ConstantConditions")
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartHomeWebViewActivity substitute = (SmartHomeWebViewActivity)target;
    // smartContentAccount is overwritten on every call, because getSerializableExtra yields null
    // when the extra is absent and so clears any earlier value.
    substitute.smartContentAccount = (SmartContentAccountBean.AccountsBean)substitute.getIntent().getSerializableExtra("smart_content_account");
    // The String fields keep their current value when the Intent has no extras or lacks the key.
    // For example, an Intent without smart_tag leaves smartTag unchanged.
    substitute.smartTag = substitute.getIntent().getExtras() == null ? substitute.smartTag : substitute.getIntent().getExtras().getString("smart_tag", substitute.smartTag);
    substitute.smartName = substitute.getIntent().getExtras() == null ? substitute.smartName : substitute.getIntent().getExtras().getString("smart_name", substitute.smartName);
  }
}
