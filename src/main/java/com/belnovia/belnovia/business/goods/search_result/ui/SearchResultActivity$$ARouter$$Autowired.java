/*
 * Copies intent extras into the matching public fields of a SearchResultActivity, one extra key
 * per field. Each primitive read passes the field's current value as its default, and each string
 * read falls back to the field when the intent has no extras bundle, so a missing extra leaves the
 * field's initializer in place. The two list fields get no default.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a SearchResultActivity; any other object makes this cast throw
        // ClassCastException.
        SearchResultActivity substitute = (SearchResultActivity)target;
        substitute.searchResultModel = substitute.getIntent().getIntExtra("search_result_model", substitute.searchResultModel);
        // String extras are read from the bundle directly, so getExtras() is checked first; with
        // no bundle the field keeps its value, for example promotionsType stays "".
        substitute.promotionsType = substitute.getIntent().getExtras() == null ? substitute.promotionsType : substitute.getIntent().getExtras().getString("promotions_type", substitute.promotionsType);
        substitute.promotionsId = substitute.getIntent().getExtras() == null ? substitute.promotionsId : substitute.getIntent().getExtras().getString("promotions_id", substitute.promotionsId);
        substitute.shopGoodsId = substitute.getIntent().getLongExtra("shop_goods_id", substitute.shopGoodsId);
        substitute.markingId = substitute.getIntent().getLongExtra("marking_id", substitute.markingId);
        substitute.myCouponSeq = substitute.getIntent().getExtras() == null ? substitute.myCouponSeq : substitute.getIntent().getExtras().getString("my_coupon_seq", substitute.myCouponSeq);
        substitute.keywordId = substitute.getIntent().getIntExtra("kw_id_key", substitute.keywordId);
        substitute.keyWord = substitute.getIntent().getExtras() == null ? substitute.keyWord : substitute.getIntent().getExtras().getString("key_word", substitute.keyWord);
        substitute.shopId = substitute.getIntent().getExtras() == null ? substitute.shopId : substitute.getIntent().getExtras().getString("shop_id", substitute.shopId);
        substitute.pCategoryId = substitute.getIntent().getIntExtra("p_category_id", substitute.pCategoryId);
        substitute.isSaleSort = substitute.getIntent().getBooleanExtra("isSaleSort", substitute.isSaleSort);
        substitute.categoryId = substitute.getIntent().getIntExtra("category_id", substitute.categoryId);
        substitute.fullGiftMeet = substitute.getIntent().getIntExtra("full_gift_meet", substitute.fullGiftMeet);
        // Serializable extras have no default here: when the key is absent getSerializableExtra
        // returns null and the field becomes null, and the raw ArrayList cast does not check
        // element types.
        substitute.fullGiftCoupons = (ArrayList) substitute.getIntent().getSerializableExtra("full_gift_coupons");
        substitute.fullGiftGoods = (ArrayList) substitute.getIntent().getSerializableExtra("full_gift_goods");
    }
}
