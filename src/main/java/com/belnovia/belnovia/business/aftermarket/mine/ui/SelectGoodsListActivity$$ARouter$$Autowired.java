/*
 * Copies routed intent extras into a SelectGoodsListActivity's parent_code, osl_seq, return_type
 * and create_mode fields. String extras are read only when the extras bundle exists. Each field
 * falls back to its current value when its key is absent, so createMode keeps DEFAULT_MODE and the
 * strings may stay null. SelectGoodsSuitConfirmListener sends the same four keys on to the apply
 * screen.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectGoodsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectGoodsListActivity substitute = (SelectGoodsListActivity)target;
    substitute.parentCode = substitute.getIntent().getExtras() == null ? substitute.parentCode : substitute.getIntent().getExtras().getString("parent_code", substitute.parentCode);
    substitute.oslSeq = substitute.getIntent().getExtras() == null ? substitute.oslSeq : substitute.getIntent().getExtras().getString("osl_seq", substitute.oslSeq);
    substitute.returnType = substitute.getIntent().getIntExtra("return_type", substitute.returnType);
    substitute.createMode = substitute.getIntent().getIntExtra("create_mode", substitute.createMode);
  }
}
