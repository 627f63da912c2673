/*
 * Copies the launching intent's "task_tab" int extra into TaskActivity.taskTab when ARouter
 * injects the activity, keeping the field's current value if the extra is absent.
 */
package com.belnovia.belnovia.business.usercenter.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskActivity substitute = (TaskActivity)target;
    substitute.taskTab = substitute.getIntent().getIntExtra("task_tab", substitute.taskTab);
  }
}
