/*
 * Copies intent extras into OrderLogisticsDetailActivity's public fields. String fields use
 * getString with the current value as default and stay unchanged when the intent has no extras
 * bundle. get_by_express_no is read with getBooleanExtra, which falls back to the field's initial
 * false. consignee comes from getParcelableExtra cast to ConsigneeBean, so unlike the others it
 * becomes null when the extra is absent.
 */
package com.belnovia.belnovia.business.order.logistics.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;

public class OrderLogisticsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Passing any object other than an OrderLogisticsDetailActivity throws ClassCastException.
    OrderLogisticsDetailActivity substitute = (OrderLogisticsDetailActivity)target;
    substitute.ono = substitute.getIntent().getExtras() == null ? substitute.ono : substitute.getIntent().getExtras().getString("logistics_ono", substitute.ono);
    substitute.oslSeq = substitute.getIntent().getExtras() == null ? substitute.oslSeq : substitute.getIntent().getExtras().getString("logistics_osl_seq", substitute.oslSeq);
    substitute.packageNo = substitute.getIntent().getExtras() == null ? substitute.packageNo : substitute.getIntent().getExtras().getString("logistics_package_no", substitute.packageNo);
    substitute.getByExpressNo = substitute.getIntent().getBooleanExtra("get_by_express_no", substitute.getByExpressNo);
    substitute.expressNo = substitute.getIntent().getExtras() == null ? substitute.expressNo : substitute.getIntent().getExtras().getString("express_no", substitute.expressNo);
    substitute.consignee = (OrderLogisticsDetailBean.ConsigneeBean) substitute.getIntent().getParcelableExtra("consignee");
    substitute.userId = substitute.getIntent().getExtras() == null ? substitute.userId : substitute.getIntent().getExtras().getString("logistics_user_id", substitute.userId);
  }
}
