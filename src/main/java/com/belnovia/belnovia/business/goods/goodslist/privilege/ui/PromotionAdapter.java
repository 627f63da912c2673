/*
 * Lists the gifts of a full-gift promotion, choosing each row's layout from the gift's type. Type
 * 1 rows show a gift product with its SKU specs and first gallery image. Type 2 rows show a coupon
 * with its validity period, spending threshold and usage notes. getItemType reads the type from
 * each GiftBean, and the two registered providers claim those values through getItemViewType.
 */
package com.belnovia.belnovia.business.goods.goodslist.privilege.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.qiyukf.unicorn.ui.viewholder.ViewPairClickListener;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.CouponsDetailBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.List;

public class PromotionAdapter extends MultipleItemRvAdapter {

    public PromotionAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    @Override
    public int getItemType(Object data) {
        // Every element must be an ActivityInfoBean.GiftBean or this cast throws
        // ClassCastException. The returned type should be 1 or 2 to match one of the registered
        // providers.
        return ((ActivityInfoBean.GiftBean) data).getType();
    }

    @Override
    public void registerItemProviders() {
        providerDelegate.registerProvider(new PromotionGoodsItemProvider());
        providerDelegate.registerProvider(new PromotionCouponsItemProvider());
    }

    public static class PromotionGoodsItemProvider extends BaseItemProvider {

        @Override
        public int getLayoutId() {
            return R.layout.app_item_promotion_goods;
        }

        @Override
        public int getItemViewType() {
            // Matches GiftBean type 1, the product gift row.
            return 1;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item, int position) {
            ActivityInfoBean.GiftBean gift = (ActivityInfoBean.GiftBean) item;
            // data is BaseItemProvider's list. The divider is hidden only under the last row: with
            // 3 items, positions 0 and 1 show it and position 2 hides it.
            helper.setVisible(R.id.view_divider, position != data.size() - 1);
            ActivityInfoBean.GiftBean.DetailBean detail = gift.getDetail();
            helper.setText(R.id.tv_num, "x" + gift.getNum());
            if (detail != null) {
                TagTextView tagTextView = (TagTextView) helper.getView(R.id.tv_goods_list_name);
                // The name gets the tag "赠品", meaning gift.
                tagTextView.setContentAndTag(detail.getGoodsName(), "赠品");
                // The spec line is cleared first, so a reused row shows no old specs when this
                // gift has none.
                helper.setText(R.id.tv_rule, "");
                if (detail.getCurrGoodsSku() != null && detail.getCurrGoodsSku().getGoodsSkuPackage() != null) {
                    List<ActivityInfoBean.GiftBean.DetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean>
                            goodsSkuPackage = detail.getCurrGoodsSku().getGoodsSkuPackage();
                    if (goodsSkuPackage.size() > 0) {
                        String rule = "";
                        for (ActivityInfoBean.GiftBean.DetailBean.CurrGoodsSkuBean.GoodsSkuPackageBean
                                goodsSkuPackageBean : goodsSkuPackage) {
                            if (!TextUtils.isEmpty(goodsSkuPackageBean.getSpecName())) {
                                // Each spec with a non-empty name adds "name:value" plus two
                                // spaces. For example, color=red and size=L give "color:red
                                // size:L  ", and specs without a name are skipped.
                                rule = new StringBuilder(rule).append(goodsSkuPackageBean.getSpecName())
                                        .append(":").append(goodsSkuPackageBean.getSpecValue()).append("  ").toString();
                            }
                        }
                        helper.setText(R.id.tv_rule, rule);
                    }
                }

                // Only the first gallery entry's big image is loaded, with the default goods
                // picture as placeholder.
                if (detail.getCurrGoodsSku() != null && detail.getCurrGoodsSku().getGoodsGallery() != null
                        && detail.getCurrGoodsSku().getGoodsGallery().size() > 0) {
                    ActivityInfoBean.GiftBean.DetailBean.CurrGoodsSkuBean.GoodsGalleryBean
                            goodsGalleryBean = (ActivityInfoBean.GiftBean.DetailBean.CurrGoodsSkuBean.GoodsGalleryBean)
                            detail.getCurrGoodsSku().getGoodsGallery().get(0);
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = helper.getView(R.id.iv_goods_image);
                    builder.url = goodsGalleryBean.getBig();
                    builder.placeHolder = R.drawable.app_goods_img_default;
                    builder.build().load();
                }
            }
        }
    }

    public static class PromotionCouponsItemProvider extends BaseItemProvider {

        @Override
        public int getLayoutId() {
            return R.layout.app_item_full_gift_coupon;
        }

        @Override
        public int getItemViewType() {
            // Matches GiftBean type 2, the coupon row.
            return 2;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item, int position) {
            ActivityInfoBean.GiftBean gift = (ActivityInfoBean.GiftBean) item;
            CouponsDetailBean.ListBean bean = gift.getCouponsDetailBean();
            if (bean != null) {
                // A fixed note saying coupons are issued automatically 30 minutes after payment,
                // possibly later, is put before the coupon's own usage intro.
                String introduce = "发放时间：订单支付成功后30分钟，系统会自动发放优惠券，可能会" +
                        "受优惠劵发放时间限制，请耐心等待\n";
                introduce += bean.getUseIntro();
                // Begin and end times are in seconds and are multiplied by 1000 into milliseconds,
                // so 60 becomes 60000. Both must be positive, otherwise the date line is cleared.
                if (bean.getUseBeginTime() > 0 && bean.getUseEndTime() > 0) {
                    helper.setText(R.id.tv_app_coupon_can_use_list_item_date, TimeUtil.formatMillis(bean.getUseBeginTime() * 1000, "yyyy.MM.dd HH:mm")
                            + "至" + TimeUtil.formatMillis(bean.getUseEndTime() * 1000, "yyyy.MM.dd HH:mm"));
                } else {
                    helper.setText(R.id.tv_app_coupon_can_use_list_item_date, "");
                }
                // The threshold is divided by 100 with integer division, so 9950 gives 99.
                // Anything below 100 gives 0 and leaves priceDesc empty.
                int useCondition = bean.getUseCondition() / 100;
                String priceDesc = "";
                if (useCondition > 0) {
                    // The text reads as "usable on orders of N yuan or more".
                    priceDesc = "满" + useCondition + "元可用";
                }
                helper.setText(R.id.tv_app_coupon_can_use_list_item_price, bean.getSubtractXax());
                helper.setText(R.id.tv_app_coupon_can_use_list_item_title, bean.getCouponName());
                helper.setText(R.id.tv_app_coupon_can_use_list_item_price_dec, priceDesc);
                helper.setText(R.id.tv_app_coupon_can_use_introduce, introduce);
                // The threshold view's visibility follows whether priceDesc has text.
                helper.setGone(R.id.tv_app_coupon_can_use_list_item_price_dec, !TextUtils.isEmpty(priceDesc));
                IconFontTextView iconFloating = (IconFontTextView) helper.getView(R.id.icon_app_coupon_can_use_introduce_arrow);
                View layout = helper.getView(R.id.ll_app_coupon_can_use_introduce);
                iconFloating.setOnClickListener(new ViewPairClickListener(this, layout, iconFloating, 11));
            }
        }
    }
}
