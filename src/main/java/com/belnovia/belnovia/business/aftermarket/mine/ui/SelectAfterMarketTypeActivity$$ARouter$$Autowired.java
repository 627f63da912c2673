/*
 * Copies five launch-intent extras into SelectAfterMarketTypeActivity's autowired fields when
 * inject receives the activity. The int extras are read with getIntExtra, and the two String
 * extras are read only when the intent carries an extras bundle. Every lookup passes the field's
 * current value as the default, so a missing key leaves the field unchanged; for example,
 * createMode stays 0.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectAfterMarketTypeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectAfterMarketTypeActivity substitute = (SelectAfterMarketTypeActivity)target;
    substitute.afterSaleSource = substitute.getIntent().getIntExtra("after_sale_source", substitute.afterSaleSource);
    substitute.oslSeq = substitute.getIntent().getExtras() == null ? substitute.oslSeq : substitute.getIntent().getExtras().getString("osl_seq", substitute.oslSeq);
    substitute.goodsOiSeq = substitute.getIntent().getExtras() == null ? substitute.goodsOiSeq : substitute.getIntent().getExtras().getString("goods_oi_seq", substitute.goodsOiSeq);
    // The key is spelled "goods_qyt", so senders must use exactly that spelling.
    substitute.goodsQty = substitute.getIntent().getIntExtra("goods_qyt", substitute.goodsQty);
    substitute.createMode = substitute.getIntent().getIntExtra("create_mode", substitute.createMode);
  }
}
