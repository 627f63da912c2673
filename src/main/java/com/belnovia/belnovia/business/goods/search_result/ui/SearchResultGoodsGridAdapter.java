/*
 * Binds one search-result goods item into a grid cell: picture, sold-out and new badges, name,
 * subtitle, price with an optional suffix, struck-through marking price, tag row and click
 * targets. The constructor fixes displayMode and columnWidth for every cell. When the item already
 * carries a positive width and height, the picture view is sized from them at once. Otherwise the
 * bitmap is fetched, scaled to columnWidth and capped in height. The resulting size is then
 * written back into the item, so later binds of the same item take the first path.
 */
package com.belnovia.belnovia.business.goods.search_result.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.callback.LoadImageBitmap;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.ui.GoodsListAdapter;
import com.belnovia.belnovia.databinding.ItemSearchResultGoodsGridBinding;

import java.util.List;

/**
 * 搜索结果商品网格列表适配类
 */
public class SearchResultGoodsGridAdapter extends BaseQuickAdapter {
    /**
     * Compared with 1 and 3 on every bind to decide whether the add-to-basket button shows;
     * because it is read each time, a change takes effect on the next bind.
     */
    public int displayMode;
    /**
     * Pixel width each picture is scaled to when the item has no stored size; also the width
     * written back into the item.
     */
    public int columnWidth;

    public SearchResultGoodsGridAdapter(@Nullable List data, int displayMode,int columnWidth) {
        super(R.layout.item_search_result_goods_grid, data);
        this.displayMode = displayMode;
        this.columnWidth = columnWidth;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object obj) {
        final GoodsListBean.ListBean item = (GoodsListBean.ListBean) obj;
        ItemSearchResultGoodsGridBinding binding = ItemSearchResultGoodsGridBinding.bind(helper.itemView);
        // Tags the picture view with the item it now shows; the asynchronous bitmap callback
        // compares this tag by identity so that a recycled view already rebound to another item is
        // not overwritten.
        binding.icon.setTag(R.id.icon, item);
        // 仅模式 1、3 显示加入采购篮按钮
        if (displayMode != 1 && displayMode != 3) {
            binding.tvAppGoodsListPivilegeAddChart.setVisibility(View.GONE);
        } else {
            binding.tvAppGoodsListPivilegeAddChart.setVisibility(View.VISIBLE);
        }

        // Both values must be positive; a zero or negative width or height, as before any bitmap
        // was measured, falls through to the measuring path.
        if (item.getWidth() > 0 && item.getHeight() > 0) {

            // Sizes the view before loading, so the cell has its final height before the picture
            // arrives.
            ViewGroup.LayoutParams lp = binding.icon.getLayoutParams();
            lp.width = item.getWidth();
            lp.height = item.getHeight();
            binding.icon.setLayoutParams(lp);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = binding.icon;
            builder.url = item.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            g_2.g(builder);

        }else {

            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = item.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            // No target view is set here; the bitmap comes back through the callback so its size
            // can be measured before it is placed.
            new ImageLoaderOptions(builder).loadBitmap(new LoadImageBitmap() {
                @Override
                public void onBitmapLoaded2(Bitmap bitmap) {
                        // Drops the result when the view has meanwhile been rebound to a different
                        // item.
                        if (binding.icon.getTag(R.id.icon) != item) {
                            return;
                        }

                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // Guards the aspect-ratio division; a zero-width bitmap leaves both the
                        // view and the item untouched.
                        if (width>0){
                            // Scales the height by the same factor as the width: with columnWidth
                            // 500 and a 400×800 bitmap, 500 × (800 / 400.0) gives 1000.
                            int targetHeight = (int) (columnWidth * (height/((float) width)));
                            // Cap on cell height: 297 dp converted to pixels for the current
                            // screen density.
                            int maxHeight = UiUtil.dp2px(mContext, 297f);
                            ViewGroup.LayoutParams lp = binding.icon.getLayoutParams();
                            lp.width = columnWidth;
                            // Storing the size in the item lets the next bind of this item size
                            // the view straight away through the first branch.
                            item.setWidth(lp.width);
                            if (targetHeight <= maxHeight){
                                lp.height = targetHeight;
                                item.setHeight(lp.height);
                                binding.icon.setLayoutParams(lp);
                                binding.icon.setImageBitmap(bitmap);
                            }else {
                                lp.height = maxHeight;
                                item.setHeight(lp.height);
                                // Crops from the top so that the kept part fills the capped height
                                // at the same scale: with targetHeight 1000, maxHeight 891 and a
                                // source height of 800, (891 / 1000) × 800 keeps the top 712 rows
                                // at full width.
                                Bitmap cutBitmap = Bitmap.createBitmap(bitmap,0,0,width, (int) (((maxHeight)/((float)targetHeight))*height));
                                binding.icon.setLayoutParams(lp);
                                binding.icon.setImageBitmap(cutBitmap);
                            }
                        }
                }
            });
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
        // Presale items get a suffix after the price; all others get an empty one.
        String prefixPrice = ((item.getIsYushou() == 1) ? " 起" : "");
        String sellingPrice = prefixRMB + item.getSellingPrice();
        String priceStr = sellingPrice + prefixPrice;
        SpannableString spannableString = new SpannableString(priceStr);
        // Sizes are in dp because the second argument is true. For "¥99.00 起" the first six
        // characters get 14 and the last two get 12; without a suffix, the second span covers an
        // empty range at the end.
        spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, sellingPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), sellingPrice.length(), priceStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.price.setText(spannableString);

        // The marking price appears only when StringUtil.isGreaterThan reports it above the
        // selling price.
        if (StringUtil.isGreaterThan(item.getMarkingPrice(), item.getSellingPrice())) {
            binding.markingPrice.setText(prefixRMB + " " + item.getMarkingPrice());
            TextPaint tp = binding.markingPrice.getPaint();
            // setFlags replaces every paint flag, so anti-aliasing is switched back on right
            // after.
            tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tp.setAntiAlias(true);
            binding.markingPrice.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space in the layout whether or not the
            // old price shows.
            binding.markingPrice.setVisibility(View.INVISIBLE);
        }

        item.getPromotions();//促销标
        List<String> tags = item.getTags();//标签
        // A new horizontal layout manager and tag adapter are built on every bind with a non-empty
        // list; a null or empty list hides the row but keeps its space.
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
