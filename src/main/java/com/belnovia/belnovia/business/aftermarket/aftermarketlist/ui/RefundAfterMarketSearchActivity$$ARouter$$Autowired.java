/*
 * Copies the launching intent's search_key_word extra into
 * RefundAfterMarketSearchActivity.keyWord. If there are no extras, or no such key, the field keeps
 * its current value, which is also the getString default. The SerializationService looked up first
 * is not needed for this String field.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundAfterMarketSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundAfterMarketSearchActivity substitute = (RefundAfterMarketSearchActivity) target;
    substitute.keyWord = substitute.getIntent().getExtras() == null ? substitute.keyWord : substitute.getIntent().getExtras().getString("search_key_word", substitute.keyWord);
    
  }
}
