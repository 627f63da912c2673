/*
 * Router injector that fills PreferenceListActivity.title from the string extra "title".
 */
package com.belnovia.belnovia.business.brand.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreferenceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreferenceListActivity substitute = (PreferenceListActivity)target;
    // getExtras() returns null when the intent carries no extras, so this branch avoids calling
    // getString on null and keeps the current title.
    if (substitute.getIntent().getExtras() == null) {
      substitute.title = substitute.title;
    } else {
      // Passing the current title as the default keeps it when the key is absent from the bundle.
      substitute.title = substitute.getIntent().getExtras().getString("title", substitute.title);
    }
  }
}
