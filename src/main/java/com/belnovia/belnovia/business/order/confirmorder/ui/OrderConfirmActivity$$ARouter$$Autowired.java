/*
 * Copies routing extras from the launching Intent into the public fields of the
 * OrderConfirmActivity passed as target. Each field is read under its routing key, with the
 * field's current value as the default, so a missing extra leaves the field unchanged. The gift
 * list is the one exception: it goes through ARouter's SerializationService, which is looked up
 * again on each inject call.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class OrderConfirmActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Fetched on every inject call and kept only in this field; it is used just for the gift
        // list below.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OrderConfirmActivity substitute = (OrderConfirmActivity)target;
        substitute.apiType = substitute.getIntent().getIntExtra("api_type", substitute.apiType);
        substitute.cartType = substitute.getIntent().getIntExtra("cart_type", substitute.cartType);
        substitute.skuId = substitute.getIntent().getLongExtra("sku_id", substitute.skuId);
        substitute.qty = substitute.getIntent().getIntExtra("qty", substitute.qty);
        substitute.shopGoodsId = substitute.getIntent().getLongExtra("shop_goods_id", substitute.shopGoodsId);
        // String extras are read from the extras Bundle, which is null when the Intent carries no
        // extras at all; in that case the field keeps its value, as the typed getters above do for
        // missing keys.
        substitute.shopIds = substitute.getIntent().getExtras() == null ? substitute.shopIds : substitute.getIntent().getExtras().getString("shop_ids", substitute.shopIds);
        substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("activity_id", substitute.activityId);
        substitute.activityType = substitute.getIntent().getExtras() == null ? substitute.activityType : substitute.getIntent().getExtras().getString("activity_type", substitute.activityType);
        substitute.extServiceIds = substitute.getIntent().getExtras() == null ? substitute.extServiceIds : substitute.getIntent().getExtras().getString("ext_service_ids", substitute.extServiceIds);
        // Without a serialization service the gift list is left as it was; with one, the JSON
        // string under "select_gift_list" is parsed into List<SelectGiftGoods> using the type
        // captured by the TypeWrapper subclass.
        if (null != serializationService) {
            substitute.selectGiftList = (List)serializationService.parseObject(substitute.getIntent().getStringExtra("select_gift_list"), new OrderConfirmActivity$$ARouter$$Autowired$1().getType());
        }
        substitute.deliveryGroupType = substitute.getIntent().getIntExtra("delivery_group_type", substitute.deliveryGroupType);
        substitute.pintuanType = substitute.getIntent().getIntExtra("pintuan_type", substitute.pintuanType);
        substitute.regimentalUserId = substitute.getIntent().getIntExtra("regimental_user_id", substitute.regimentalUserId);
        substitute.regimentalOno = substitute.getIntent().getExtras() == null ? substitute.regimentalOno : substitute.getIntent().getExtras().getString("regimental_ono", substitute.regimentalOno);
        substitute.isRiceCardGoods = substitute.getIntent().getBooleanExtra("is_rice_card_goods", substitute.isRiceCardGoods);
        substitute.isNumCard = substitute.getIntent().getBooleanExtra("is_num_card", substitute.isNumCard);
    }
}
