/*
 * Copies the five shop strings from the launching intent's extras into ShopInfoActivity's fields,
 * using the same keys as the activity's @Autowired names. When there are no extras, or a key is
 * absent, each field keeps its current value, because that value is passed as the default.
 */
package com.belnovia.belnovia.business.shop.shopinfo.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ShopInfoActivity, or the cast throws ClassCastException.
    ShopInfoActivity substitute = (ShopInfoActivity)target;
    // A missing extras bundle and a missing key both leave shopName as it was, null unless it was
    // set earlier.
    substitute.shopName = substitute.getIntent().getExtras() == null ? substitute.shopName : substitute.getIntent().getExtras().getString("key_shop_name", substitute.shopName);
    substitute.shopLogoUrl = substitute.getIntent().getExtras() == null ? substitute.shopLogoUrl : substitute.getIntent().getExtras().getString("key_shop_logo", substitute.shopLogoUrl);
    substitute.shopDesc = substitute.getIntent().getExtras() == null ? substitute.shopDesc : substitute.getIntent().getExtras().getString("key_shop_desc", substitute.shopDesc);
    substitute.shopLicenseUrl = substitute.getIntent().getExtras() == null ? substitute.shopLicenseUrl : substitute.getIntent().getExtras().getString("key_shop_license", substitute.shopLicenseUrl);
    substitute.shopPhone = substitute.getIntent().getExtras() == null ? substitute.shopPhone : substitute.getIntent().getExtras().getString("key_shop_phone", substitute.shopPhone);
  }
}
