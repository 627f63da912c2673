/*
 * Copies the launching intent's extras into the matching public fields of a SearchActivity when
 * routing injects it. Each field is overwritten only when its key is present; otherwise it keeps
 * its current value.
 */
package com.belnovia.belnovia.business.search.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchActivity substitute = (SearchActivity)target;
    // getExtras() can be null, so the string fields check it before reading. The boolean fields
    // need no check because getBooleanExtra returns the given default when the key is absent.
    substitute.keySearchWords = substitute.getIntent().getExtras() == null ? substitute.keySearchWords : substitute.getIntent().getExtras().getString("key_search_words", substitute.keySearchWords);
    substitute.fromGoodsList = substitute.getIntent().getBooleanExtra("from_goods_list", substitute.fromGoodsList);
    substitute.fromBigHome = substitute.getIntent().getBooleanExtra("from_big_home", substitute.fromBigHome);
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
  }
}
