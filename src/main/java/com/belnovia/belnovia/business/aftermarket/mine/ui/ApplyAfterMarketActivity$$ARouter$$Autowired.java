/*
 * Copies four ARouter extras into ApplyAfterMarketActivity's fields: the parent_code and osl_seq
 * strings, and the return_type and create_mode ints.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ApplyAfterMarketActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyAfterMarketActivity substitute = (ApplyAfterMarketActivity)target;
    // Each lookup uses the field's current value as its default. A missing key, or a missing
    // extras bundle for the two strings, keeps the initializer value, for example 0 for
    // createMode.
    substitute.parentCode = substitute.getIntent().getExtras() == null ? substitute.parentCode : substitute.getIntent().getExtras().getString("parent_code", substitute.parentCode);
    substitute.oslSeq = substitute.getIntent().getExtras() == null ? substitute.oslSeq : substitute.getIntent().getExtras().getString("osl_seq", substitute.oslSeq);
    substitute.returnType = substitute.getIntent().getIntExtra("return_type", substitute.returnType);
    substitute.createMode = substitute.getIntent().getIntExtra("create_mode", substitute.createMode);
  }
}
