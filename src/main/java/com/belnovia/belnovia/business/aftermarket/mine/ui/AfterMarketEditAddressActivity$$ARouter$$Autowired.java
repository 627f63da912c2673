/*
 * Copies the serializable intent extra "edit_address_info" into the edit-address activity's
 * editAddressInfo field when ARouter injects it. A missing extra leaves the field null, and an
 * extra of another type makes the cast throw.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketAddressBean;

public class AfterMarketEditAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AfterMarketEditAddressActivity substitute = (AfterMarketEditAddressActivity)target;
    substitute.editAddressInfo = (AfterMarketAddressBean) substitute.getIntent().getSerializableExtra("edit_address_info");
  }
}
