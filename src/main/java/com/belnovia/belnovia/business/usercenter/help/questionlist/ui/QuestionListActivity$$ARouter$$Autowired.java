/*
 * Fills QuestionListActivity's @Autowired fields from its launch intent when inject is called.
 */
package com.belnovia.belnovia.business.usercenter.help.questionlist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionListActivity substitute = (QuestionListActivity)target;
    // With no extras, or with a key missing, each field keeps the value it already had, so mTitle
    // can stay null and mQuestionType stays 0.
    substitute.mTitle = substitute.getIntent().getExtras() == null ? substitute.mTitle : substitute.getIntent().getExtras().getString("mTitle", substitute.mTitle);
    substitute.mQuestionType = substitute.getIntent().getIntExtra("mQuestionType", substitute.mQuestionType);
  }
}
