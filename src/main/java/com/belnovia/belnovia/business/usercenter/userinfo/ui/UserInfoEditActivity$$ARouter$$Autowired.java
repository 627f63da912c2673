/*
 * Fills UserInfoEditActivity's routed fields from the intent that launched it: editType from the
 * int extra "_editType" and content from the string extra "_content". When an extra is absent, the
 * field keeps its current value.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoEditActivity substitute = (UserInfoEditActivity)target;
    // When the extra is missing, the field's own value is used as the default, which is 0 for a
    // fresh activity.
    substitute.editType = substitute.getIntent().getIntExtra("_editType", substitute.editType);

    // getExtras() returns null when the intent carries no extras, so it is checked before content
    // is read.
    substitute.content = null == substitute.getIntent().getExtras() ? substitute.content : substitute.getIntent().getExtras().getString("_content", substitute.content);
  }
}
