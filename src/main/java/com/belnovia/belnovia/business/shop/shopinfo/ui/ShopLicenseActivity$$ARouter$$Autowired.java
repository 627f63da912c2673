/*
 * Copies the license URL from the launching intent's "key_shop_license" extra into
 * ShopLicenseActivity.licenseUrl. The field keeps its current value when extras or the key are
 * absent.
 */
package com.belnovia.belnovia.business.shop.shopinfo.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopLicenseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopLicenseActivity substitute = (ShopLicenseActivity)target;
    // Uses the same key that ShopInfoActivity sends when it opens this screen.
    substitute.licenseUrl = substitute.getIntent().getExtras() == null ? substitute.licenseUrl : substitute.getIntent().getExtras().getString("key_shop_license", substitute.licenseUrl);
  }
}
