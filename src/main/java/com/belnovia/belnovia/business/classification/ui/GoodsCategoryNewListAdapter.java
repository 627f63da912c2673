/*
 * Binds product rows for a category listing. Each item is cast to GoodsListBean.ListBean and
 * written into a view binding over the recycled row, which sets the icon, the sold-out and new
 * badges, the name, the subtitle, a two-size price, an optional struck-through marking price and a
 * horizontal tag strip. The cart flag decides which child views register clicks. The nested
 * adapter shows one promotion text per tag string.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.databinding.ItemGoodsCategoryNewListBinding;

import java.util.List;

public class GoodsCategoryNewListAdapter extends BaseQuickAdapter {

    /**
     * Rows inflate item_goods_category_new_list. The list is untyped, so convert casts each
     * element, and anything other than a ListBean throws ClassCastException.
     */
    public GoodsCategoryNewListAdapter(@Nullable List data) {
        super(R.layout.item_goods_category_new_list, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        GoodsListBean.ListBean bean = (GoodsListBean.ListBean) item;
        // bind attaches to the row view the holder already owns, so each branch below sets both
        // the shown and the hidden state to overwrite whatever a recycled row held.
        ItemGoodsCategoryNewListBinding itemGoodsCategoryNewListBinding = ItemGoodsCategoryNewListBinding.bind(holder.itemView);


        // With an empty image URL the icon view is cleared by this bind.
        if (!TextUtils.isEmpty(bean.getImgUrl())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = itemGoodsCategoryNewListBinding.icon;
            builder.url = bean.getImgUrl();
            builder.setBorderWidthPx(6);
            new ImageLoaderOptions(builder).load();
        } else {
            itemGoodsCategoryNewListBinding.icon.setImageDrawable(null);
        }

        // 售罄显示
        if (bean.getIsSellOut() == 1) {
            itemGoodsCategoryNewListBinding.emptyIv.setVisibility(View.VISIBLE);
        } else {
            itemGoodsCategoryNewListBinding.emptyIv.setVisibility(View.GONE);
        }

        // Only a flag value of exactly 1 shows the new-product badge, and any other value hides
        // it, as with the sold-out flag.
        if (bean.getIsNewGoods() == 1) {
            itemGoodsCategoryNewListBinding.ivBannerGoodsDetailNewProduct.setVisibility(View.VISIBLE);
        } else {
            itemGoodsCategoryNewListBinding.ivBannerGoodsDetailNewProduct.setVisibility(View.GONE);
        }

        //名字
        itemGoodsCategoryNewListBinding.name.setText(bean.getGoodsName());
        //简介
        itemGoodsCategoryNewListBinding.tips.setText(bean.getSubhead());
        // Pre-sale items (isYushou 1) get the suffix " 起". Otherwise the suffix stays empty and
        // the smaller span below covers no characters.
        String qi = "";
        if (bean.getIsYushou() == 1) {
            qi = " 起";
        }
        String price = "¥" + bean.getSellingPrice();


        String priceTotal = price + qi;

        SpannableString priceSpannableString = new SpannableString(priceTotal);
        // Spans are measured from price, not priceTotal: the sign and amount get 14dp and the
        // suffix gets 12dp. For a selling price of 59.9 the text "¥59.9 起" gets 14dp on 0–5 and
        // 12dp on 5–7.
        priceSpannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        priceSpannableString.setSpan(new AbsoluteSizeSpan(12, true), price.length(), priceTotal.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //价格
        itemGoodsCategoryNewListBinding.price.setText(priceSpannableString);

        //原价处理
        if (StringUtil.isGreaterThan(bean.getMarkingPrice(),
                bean.getSellingPrice())) {
            // This is reached only when StringUtil.isGreaterThan reports the marking price above
            // the selling price. This text puts a space after the sign, which the main price does
            // not.
            itemGoodsCategoryNewListBinding.markingPrice.setText("¥ " + bean.getMarkingPrice());
            // Paint.setFlags replaces every paint flag with strike-through alone, which clears
            // anti-aliasing, so the next line turns it back on.
            itemGoodsCategoryNewListBinding.markingPrice.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            itemGoodsCategoryNewListBinding.markingPrice.getPaint().setAntiAlias(true);
            itemGoodsCategoryNewListBinding.markingPrice.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the view's layout space when no marking price
            // shows.
            itemGoodsCategoryNewListBinding.markingPrice.setVisibility(View.INVISIBLE);
        }
        List<String> tags = bean.getTags();
        if (tags != null && tags.size() > 0) {
            itemGoodsCategoryNewListBinding.tagList.setVisibility(View.VISIBLE);
            // A fresh layout manager and tag adapter are set on every bind, because the recycled
            // strip may still hold another product's tags.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemGoodsCategoryNewListBinding.tagList.setLayoutManager(linearLayoutManager);
            itemGoodsCategoryNewListBinding.tagList.setAdapter(new GoodsCategoryListTagListAdapter(tags));
        } else {
            // A null or empty tag list hides the strip but keeps its space.
            itemGoodsCategoryNewListBinding.tagList.setVisibility(View.INVISIBLE);
        }

        //点击事件处理
        if (bean.getShowCart() == 0) {
            itemGoodsCategoryNewListBinding.tvAppGoodsListPivilegeAddChart.setImageResource(R.drawable.app_goods_category_add_shop_cart_enable_icon);
            holder.addOnClickListener(R.id.root);
        } else {
            itemGoodsCategoryNewListBinding.tvAppGoodsListPivilegeAddChart.setImageResource(R.drawable.app_goods_category_shop_cart_icon);

            holder.addOnClickListener(R.id.tv_app_goods_list_pivilege_add_chart, R.id.root);

        }

    }

    /**
     * 底部标签Adapter
     */
    public static class GoodsCategoryListTagListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public GoodsCategoryListTagListAdapter(@Nullable List<String> data) {
            super(R.layout.app_item_goods_category_list_tag_list, data);
        }

        @Override
        public final void convert(BaseViewHolder helper, String item) {
            // Null or empty tag strings hide the text but keep its place in the strip, and a later
            // non-empty bind makes it visible again.
            TextView mTvPromotionTips = (TextView) helper.getView(R.id.tv_app_goods_list_promotion_tips);
            if (!TextUtils.isEmpty(item)) {
                mTvPromotionTips.setText(item);
                mTvPromotionTips.setVisibility(View.VISIBLE);
            } else {
                mTvPromotionTips.setVisibility(View.INVISIBLE);
            }
        }
    }
}
