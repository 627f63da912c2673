/*
 * Fills the routed fields of an IcStoreActivity from the extras of the intent that launched it,
 * acting as an ARouter ISyringe whose inject receives the activity as its target. Each of seq,
 * token, orgCode, cardNo and detailBeanJson is read under its own key, and the key
 * detail_bean_json feeds detailBeanJson.
 */
package com.belnovia.belnovia.business.icstore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IcStoreActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IcStoreActivity substitute = (IcStoreActivity)target;
    // If the intent has no extras, or a key is absent, the getString default keeps the field's
    // current value, so a missing extra does not overwrite a preset value.
    substitute.seq = substitute.getIntent().getExtras() == null ? substitute.seq : substitute.getIntent().getExtras().getString("seq", substitute.seq);
    substitute.token = substitute.getIntent().getExtras() == null ? substitute.token : substitute.getIntent().getExtras().getString("token", substitute.token);
    substitute.orgCode = substitute.getIntent().getExtras() == null ? substitute.orgCode : substitute.getIntent().getExtras().getString("orgCode", substitute.orgCode);
    substitute.cardNo = substitute.getIntent().getExtras() == null ? substitute.cardNo : substitute.getIntent().getExtras().getString("cardNo", substitute.cardNo);
    substitute.detailBeanJson = substitute.getIntent().getExtras() == null ? substitute.detailBeanJson : substitute.getIntent().getExtras().getString("detail_bean_json", substitute.detailBeanJson);
  }
}
