/*
 * Router injector that fills HanWeiGoodsListActivity.categoryId from the int intent extra
 * "p_category_id".
 */
package com.belnovia.belnovia.business.brand.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HanWeiGoodsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HanWeiGoodsListActivity substitute = (HanWeiGoodsListActivity)target;
    // The current field value is passed as the default, so a missing extra leaves categoryId
    // unchanged. This must run before initView, which copies categoryId into the request.
    substitute.categoryId = substitute.getIntent().getIntExtra("p_category_id", substitute.categoryId);
  }
}
