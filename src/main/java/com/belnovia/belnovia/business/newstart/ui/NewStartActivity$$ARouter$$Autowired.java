/*
 * Copies route extras from the target activity's launching Intent into its public fields when
 * ARouter injects it. Each field is read under the same key that its Autowired annotation names,
 * with the field's current value as the default. A missing extra, or a missing extras bundle,
 * leaves the field as it was.
 */
package com.belnovia.belnovia.business.newstart.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewStartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewStartActivity substitute = (NewStartActivity)target;
    // If the title extra is absent, pageTitle keeps its prior value, null on a fresh activity.
    // initTitleBar then falls back to the resource title.
    substitute.pageTitle = substitute.getIntent().getExtras() == null ? substitute.pageTitle : substitute.getIntent().getExtras().getString("title", substitute.pageTitle);
    substitute.position = substitute.getIntent().getExtras() == null ? substitute.position : substitute.getIntent().getExtras().getString("position", substitute.position);
    substitute.activityType = substitute.getIntent().getExtras() == null ? substitute.activityType : substitute.getIntent().getExtras().getString("activity_type", substitute.activityType);
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
    substitute.commentId = substitute.getIntent().getExtras() == null ? substitute.commentId : substitute.getIntent().getExtras().getString("comment_id", substitute.commentId);
  }
}
