/*
 * Fills ShopHomeActivity.shopId from the "shop_id" string extra of the intent that launched it,
 * when ARouter injects arguments into that activity.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopHomeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ShopHomeActivity substitute = (ShopHomeActivity)target;
        // With no extras, or extras lacking "shop_id", shopId keeps whatever value it held before
        // injection.
        substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
    }
}
