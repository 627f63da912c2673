/*
 * Copies the "comment_id" intent extra into a PreSaleActivity's commentId field when ARouter
 * injects the target activity.
 */
package com.belnovia.belnovia.business.presale.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreSaleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreSaleActivity substitute = (PreSaleActivity)target;
    // If the intent has no extras bundle or no "comment_id" key, commentId keeps the value it
    // already had.
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("comment_id", substitute.commentId);
  }
}
