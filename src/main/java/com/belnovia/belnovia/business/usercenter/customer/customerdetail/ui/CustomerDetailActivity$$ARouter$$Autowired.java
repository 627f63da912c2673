/*
 * Copies the router argument into a CustomerDetailActivity: inject casts the target and reads the
 * serializable extra "user_info" from its launching Intent into customerInfo. It also fetches
 * ARouter's SerializationService on every call.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;

public class CustomerDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CustomerDetailActivity substitute = (CustomerDetailActivity)target;
    // If the Intent has no "user_info" extra, getSerializableExtra returns null and customerInfo
    // stays null.
    substitute.customerInfo = (CustomerListBean.CustomerInfo) substitute.getIntent().getSerializableExtra("user_info");
  }
}
