/*
 * Fills InvoiceDetailActivity's pdfUrl and imageUrl from the launching intent's extras under the
 * keys pdf_url and image_url. Each field keeps its current value when the extras are absent or the
 * key is missing. Implements ARouter's ISyringe, whose inject receives the activity as its target.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvoiceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvoiceDetailActivity substitute = (InvoiceDetailActivity)target;
    substitute.pdfUrl = substitute.getIntent().getExtras() == null ? substitute.pdfUrl : substitute.getIntent().getExtras().getString("pdf_url", substitute.pdfUrl);
    substitute.imageUrl = substitute.getIntent().getExtras() == null ? substitute.imageUrl : substitute.getIntent().getExtras().getString("image_url", substitute.imageUrl);
  }
}
