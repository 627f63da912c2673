/*
 * Copies the launch intent's extras into the @Autowired fields of a GoodsListActivity, one field
 * per extra key that matches its annotation name. Every read passes the field's current value as
 * the default, so a missing extra leaves the field's initializer in place; for example,
 * goodsListMode stays 0. Int, long and boolean fields use the typed Intent getters, which handle a
 * missing extra themselves.
 */
package com.belnovia.belnovia.business.goods.goodslist.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a GoodsListActivity makes this cast throw ClassCastException.
    GoodsListActivity substitute = (GoodsListActivity)target;
    substitute.goodsListMode = substitute.getIntent().getIntExtra("goodsListMode", substitute.goodsListMode);
    // Strings are read through getExtras(), which is null when the intent carries no extras; in
    // that case the field keeps its current value.
    substitute.promotionsType = substitute.getIntent().getExtras() == null ? substitute.promotionsType : substitute.getIntent().getExtras().getString("promotions_type", substitute.promotionsType);
    substitute.promotionsId = substitute.getIntent().getExtras() == null ? substitute.promotionsId : substitute.getIntent().getExtras().getString("promotions_id", substitute.promotionsId);
    substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
    substitute.shopGoodsId = substitute.getIntent().getLongExtra("shop_goods_id", substitute.shopGoodsId);
    substitute.markingId = substitute.getIntent().getLongExtra("marking_id", substitute.markingId);
    substitute.categoryId = substitute.getIntent().getIntExtra("category_id", substitute.categoryId);
    substitute.pCategoryId = substitute.getIntent().getIntExtra("p_category_id", substitute.pCategoryId);
    substitute.isSaleSort = substitute.getIntent().getBooleanExtra("isSaleSort", substitute.isSaleSort);
    substitute.kwIdKey = substitute.getIntent().getIntExtra("kw_id_key", substitute.kwIdKey);
    substitute.keyWord = substitute.getIntent().getExtras() == null ? substitute.keyWord : substitute.getIntent().getExtras().getString("key_word", substitute.keyWord);
    substitute.myCouponSeq = substitute.getIntent().getExtras() == null ? substitute.myCouponSeq : substitute.getIntent().getExtras().getString("my_coupon_seq", substitute.myCouponSeq);
  }
}
