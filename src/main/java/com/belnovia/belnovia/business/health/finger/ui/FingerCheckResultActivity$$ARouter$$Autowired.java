/*
 * Copies the launch intent's extras into a FingerCheckResultActivity: finger_check_result is read
 * as a Serializable, while from_history and report_id fall back to the field's current value
 * (false and -1) when the extra is absent.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultBean;

public class FingerCheckResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FingerCheckResultActivity substitute = (FingerCheckResultActivity)target;
    // Null when the extra is missing, which is acceptable only when report_id is also supplied.
    substitute.fingerCheckResult = (FingerCheckResultBean)substitute.getIntent().getSerializableExtra("finger_check_result");
    substitute.fromHistory = substitute.getIntent().getBooleanExtra("from_history", substitute.fromHistory);
    substitute.reportId = substitute.getIntent().getIntExtra("report_id", substitute.reportId);
  }
}
