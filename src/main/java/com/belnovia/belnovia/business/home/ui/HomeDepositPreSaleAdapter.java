/*
 * Shows deposit pre-sale goods in a RecyclerView that mixes two row kinds. getItemType maps each
 * bean to a view type, and the two registered providers claim the matching types with their own
 * layouts. Goods rows bind name, image, selling price and an optional struck-through marking
 * price; the more-button row binds nothing.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

import java.util.List;

public class HomeDepositPreSaleAdapter extends MultipleItemRvAdapter<HomeCommonMarketBean.ListBean, BaseViewHolder> {
    public HomeDepositPreSaleAdapter(@Nullable List<HomeCommonMarketBean.ListBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public final int getItemType(HomeCommonMarketBean.ListBean listBean) {
        // Type 2 must match MoreItemProvider.getItemViewType and type 1 must match
        // PreSaleGoodsItemProvider; a value with no registered provider has no row to render.
        if (listBean.isMoreButton()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final void registerItemProviders() {
        // Both providers are registered together so that each value getItemType can return has a
        // provider.
        providerDelegate.registerProvider(new PreSaleGoodsItemProvider());
        providerDelegate.registerProvider(new MoreItemProvider());
    }

    public class MoreItemProvider extends BaseItemProvider<HomeCommonMarketBean.ListBean, BaseViewHolder> {
        @Override
        public final int getItemViewType() {
            return 2;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_more_button_content;
        }

        /**
         * The more-button layout is static, so no item data is bound.
         */
        @Override
        public final void convert(BaseViewHolder helper, HomeCommonMarketBean.ListBean item, int position) {
        }
    }

    public class PreSaleGoodsItemProvider extends BaseItemProvider<HomeCommonMarketBean.ListBean, BaseViewHolder> {
        @Override
        public final int getItemViewType() {
            return 1;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_pre_sale_content;
        }

        @Override
        public final void convert(BaseViewHolder helper, HomeCommonMarketBean.ListBean item, int position) {
            helper.setText(R.id.tv_app_home_seckill_name, item.getGoodsName());
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = helper.getView(R.id.iv_app_home_scekill);
            builder.url = item.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            ImageLoaderOptions options = new ImageLoaderOptions(builder);
            options.load();
            // The selling price is shown with a yuan sign prefix, whether or not a marking price
            // exists.
            helper.setText(R.id.tv_app_home_seckill_price, "¥" + item.getSellingPrice());

            // An empty or null marking price hides the line-price view; otherwise the view is
            // shown and filled.
            if (TextUtils.isEmpty(item.getMarkingPrice())) {
                helper.setVisible(R.id.tv_line_price, false);
            } else {
                helper.setGone(R.id.tv_line_price, true);
                helper.setText(R.id.tv_line_price, "¥" + item.getMarkingPrice());
                TextView tvMarkingPrice = helper.getView(R.id.tv_line_price);
                // setFlags replaces every paint flag rather than adding to them, so anti-aliasing
                // is set again alongside strike-through.
                tvMarkingPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰
            }
        }
    }
}
