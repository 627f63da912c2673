/*
 * Binds pre-sale goods into a multi-type RecyclerView, where each entry is either a product card
 * or a trailing "more" button. registerItemProviders adds both providers to providerDelegate.
 * getItemType sends each entity to the provider whose getItemViewType matches, using the bean's
 * isMoreButton flag.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;

import java.util.List;

public class HomePreSaleAdapter extends MultipleItemRvAdapter {
    /**
     * These keys are shared by getItemType and each provider's getItemViewType, so the two must
     * stay equal or an entry finds no provider.
     */
    private static final int TYPE_DATA = 1;
    private static final int TYPE_MORE = 2;


    public class PreSaleGoodsItemProvider extends BaseItemProvider<PreSaleListBean.PreSaleGoodsBean, BaseViewHolder> {

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_pre_sale_content;
        }

        @Override
        public final int getItemViewType() {
            return TYPE_DATA;
        }

        @Override
        public final void convert(BaseViewHolder helper, PreSaleListBean.PreSaleGoodsBean data, int position) {
            helper.setText(R.id.tv_app_home_seckill_name, data.getName());
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = helper.getView(R.id.iv_app_home_scekill);
            builder.url = data.getGallery();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).load();
            helper.setText(R.id.tv_app_home_seckill_price, "¥" + data.getMinPrice());
            helper.setText(R.id.tv_line_price, "¥" + data.getMinSellPrice());
            TextView tv = helper.getView(R.id.tv_line_price);
            // setFlags replaces all paint flags, so anti-aliasing has to be passed again together
            // with strike-through.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    public class MoreItemProvider extends BaseItemProvider<PreSaleListBean.PreSaleGoodsBean, BaseViewHolder> {

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_more_button_content;
        }

        @Override
        public final int getItemViewType() {
            return TYPE_MORE;
        }

        @Override
        public final void convert(BaseViewHolder helper, PreSaleListBean.PreSaleGoodsBean item, int position) {

        }
    }

    /**
     * 数据构造函数
     *
     * @param data data
     */
    public HomePreSaleAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }

    /**
     * 注册各类型的条目提供者
     */
    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new PreSaleGoodsItemProvider());
        providerDelegate.registerProvider(new MoreItemProvider());

    }

    @Override
    public final int getItemType(Object entity) {
        // Every entity is cast to PreSaleGoodsBean, so the list may hold only that type; anything
        // else throws ClassCastException here.
        PreSaleListBean.PreSaleGoodsBean obj = (PreSaleListBean.PreSaleGoodsBean) entity;
        return obj.isMoreButton() ? TYPE_MORE : TYPE_DATA;
    }
}
