/*
 * Fills EditAddressActivity's routed fields from its launching Intent when ARouter injects it.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

public class EditAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditAddressActivity substitute = (EditAddressActivity)target;
    // A missing int or boolean extra keeps the field's current value as the default, so jumpSource
    // stays 0 and addressIsEmpty stays false unless they are passed.
    substitute.jumpSource = substitute.getIntent().getIntExtra("jump_resource", substitute.jumpSource);

    // This field has no default: without the extra the bean is null, which puts the page in add
    // mode.
    substitute.editAddressBean = (MyAddressBean.AddressListBean) substitute.getIntent().getSerializableExtra("edit_address_bean_key");

    substitute.addressIsEmpty = substitute.getIntent().getBooleanExtra("address_is_empty", substitute.addressIsEmpty);
  }
}
