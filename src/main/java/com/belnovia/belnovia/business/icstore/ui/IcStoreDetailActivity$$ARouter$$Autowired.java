/*
 * Copies the intent extras seq, token, orgCode and cardNo into the fields of the same name on an
 * IcStoreDetailActivity. A field keeps its current value when the intent has no extras or the key
 * is missing.
 */
package com.belnovia.belnovia.business.icstore.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IcStoreDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IcStoreDetailActivity substitute = (IcStoreDetailActivity)target;
    // getString with a default hands back the field's existing value when the key is absent. For
    // example, with no "seq" extra, seq is left as it was.
    substitute.seq = substitute.getIntent().getExtras() == null ? substitute.seq : substitute.getIntent().getExtras().getString("seq", substitute.seq);
    substitute.token = substitute.getIntent().getExtras() == null ? substitute.token : substitute.getIntent().getExtras().getString("token", substitute.token);
    substitute.orgCode = substitute.getIntent().getExtras() == null ? substitute.orgCode : substitute.getIntent().getExtras().getString("orgCode", substitute.orgCode);
    substitute.cardNo = substitute.getIntent().getExtras() == null ? substitute.cardNo : substitute.getIntent().getExtras().getString("cardNo", substitute.cardNo);
  }
}
