/*
 * Binds one search-result goods item into a list row. It shows the same text, badges, price and
 * tag row as the grid adapter, but loads the picture straight into the view with a 6 px border.
 * displayMode, fixed by the constructor, decides on each bind whether the add-to-basket button
 * appears. Every visible state is set in both branches, which overwrites whatever a recycled row
 * showed before.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListAdapter;
import com.belnovia.belnovia.databinding.ItemSearchResultGoodsListBinding;

import java.util.List;

/**
 * 搜索结果商品列表适配类
 */
public class SearchResultGoodsListAdapter extends BaseQuickAdapter {
    /**
     * Only the values 1 and 3 make the add-to-basket button visible; the field is read on every
     * bind.
     */
    public int displayMode;

    public SearchResultGoodsListAdapter(@Nullable List data,int displayMode) {
        super(R.layout.item_search_result_goods_list, data);
        this.displayMode = displayMode;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object obj) {
        final GoodsListBean.ListBean item = (GoodsListBean.ListBean) obj;
        ItemSearchResultGoodsListBinding binding = ItemSearchResultGoodsListBinding.bind(helper.itemView);
        // 仅模式 1、3 显示加入采购篮按钮
        if (displayMode != 1 && displayMode != 3) {
            binding.tvAppGoodsListPivilegeAddChart.setVisibility(View.GONE);
        } else {
            binding.tvAppGoodsListPivilegeAddChart.setVisibility(View.VISIBLE);
        }
        // A null or empty URL clears the picture instead of loading, so a recycled row does not
        // keep the previous item's image.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = binding.icon;
            builder.url = item.getImgUrl();
            // The border width is given in pixels rather than dp, so its visual thickness depends
            // on screen density.
            builder.setBorderWidthPx(6);
            new ImageLoaderOptions(builder).load();
        } else {
            binding.icon.setImageDrawable(null);
        }
        if (item.getIsSellOut() == 1) {
            //是否为1售空状态;0非售空;

            binding.emptyIv.setVisibility(View.VISIBLE);
        } else {
            binding.emptyIv.setVisibility(View.GONE);

        }

        if (item.getIsNewGoods() == 1) {
            //人气新品状态;0否;1是
            binding.ivBannerGoodsDetailNewProduct.setVisibility(View.VISIBLE);
        } else {
            binding.ivBannerGoodsDetailNewProduct.setVisibility(View.GONE);
        }

        binding.name.setText(item.getGoodsName());
        binding.tips.setText(item.getSubhead());

        String prefixRMB = "¥";
        // Presale items, where getIsYushou() is 1, end with a smaller suffix.
        String prefixPrice = ((item.getIsYushou() == 1) ? " 起" : "");
        String sellingPrice = prefixRMB + item.getSellingPrice();
        String priceStr = sellingPrice + prefixPrice;
        SpannableString spannableString = new SpannableString(priceStr);
        // Spans are in dp: the amount part at 14, the suffix at 12. For example, "¥58" plus " 起"
        // puts 14 on the first three characters and 12 on the last two.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, sellingPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), sellingPrice.length(), priceStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.price.setText(spannableString);

        // Shown struck through only when StringUtil.isGreaterThan puts the marking price above the
        // selling price; otherwise it is hidden but still takes its space.
        if (StringUtil.isGreaterThan(item.getMarkingPrice(), item.getSellingPrice())) {
            binding.markingPrice.setText(prefixRMB + " " + item.getMarkingPrice());
            TextPaint tp = binding.markingPrice.getPaint();
            // setFlags overwrites all other paint flags, so anti-aliasing is set again on the next
            // line.
            tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tp.setAntiAlias(true);
            binding.markingPrice.setVisibility(View.VISIBLE);
        } else {
            binding.markingPrice.setVisibility(View.INVISIBLE);
        }

        List<String> tags = item.getTags();//标签
        // Rebuilds a horizontal tag list on each bind; null or empty tags leave the row invisible
        // but still taking space.
        if (tags != null && tags.size() > 0) {
            binding.tagList.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.tagList.setLayoutManager(layoutManager);
            GoodsListAdapter.GoodsListTagListAdapter adapter = new GoodsListAdapter.GoodsListTagListAdapter(tags);
            binding.tagList.setAdapter(adapter);
        } else {
            binding.tagList.setVisibility(View.INVISIBLE);
        }
        //助购 点击加入采购篮listener
        helper.addOnClickListener(R.id.tv_app_goods_list_pivilege_add_chart,R.id.root);
    }
}
