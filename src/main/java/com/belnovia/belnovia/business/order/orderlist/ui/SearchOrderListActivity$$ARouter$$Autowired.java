/*
 * Fills SearchOrderListActivity.keyword from the launching intent's "search_key_word" extra when
 * inject is called. If the intent has no extras, or the key is missing, the field keeps whatever
 * value it already held.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchOrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchOrderListActivity substitute = (SearchOrderListActivity)target;
    substitute.keyword = substitute.getIntent().getExtras() == null ? substitute.keyword : substitute.getIntent().getExtras().getString("search_key_word", substitute.keyword);
  }
}
