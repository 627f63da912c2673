/*
 * Copies the "title" extra of the launching Intent into BargainListActivity.title through
 * ARouter's ISyringe hook.
 */
package com.belnovia.belnovia.business.bargain.bargainlist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BargainListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BargainListActivity substitute = (BargainListActivity)target;
    // With no extras, or no "title" key, the field keeps its current value; initTitleBar then
    // falls back to the default title if it is empty.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
