/*
 * Copies the point_rule_type intent extra into PointRuleHelpActivity.ruleType, keeping the field's
 * current value when the extra is missing.
 */
package com.belnovia.belnovia.business.usercenter.point.help.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointRuleHelpActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointRuleHelpActivity substitute = (PointRuleHelpActivity)target;
    // ruleType is read by reloadData and initTitleBar, so this has to run before them for the
    // extra to count.
    substitute.ruleType = substitute.getIntent().getIntExtra("point_rule_type", substitute.ruleType);
  }
}
