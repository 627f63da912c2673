/*
 * Copies three string extras from the launching intent into CollageSpecialActivity's @Autowired
 * fields: "goods_source", "shop_id" and "comment_id".
 */
package com.belnovia.belnovia.business.collage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CollageSpecialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CollageSpecialActivity substitute = (CollageSpecialActivity)target;
    // If the intent has no extras bundle, or the key is absent, the field keeps its current value.
    // For example, with no "goods_source" extra, goodsSource stays as it was.
    substitute.goodsSource = substitute.getIntent().getExtras() == null ? substitute.goodsSource : substitute.getIntent().getExtras().getString("goods_source", substitute.goodsSource);
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("comment_id", substitute.commentId);
  }
}
