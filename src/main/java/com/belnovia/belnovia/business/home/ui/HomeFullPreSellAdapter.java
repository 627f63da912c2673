/*
 * Binds each pre-sale goods item into the home pre-sale row layout: name, original price, sale
 * price, count already sold in group buys, a click handler on the row container, and the goods
 * image loaded through the image-loader wrapper with a default placeholder.
 */
package com.belnovia.belnovia.business.home.ui;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;

/**
 * 首页-预售商品列表适配器
 */
public class HomeFullPreSellAdapter extends BaseQuickAdapter {
    public HomeFullPreSellAdapter() {
        // Starts with no data. Items are supplied later through the base adapter.
        super(R.layout.app_item_home_full_pre_sell_content, null);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object item) {
        // Every item is cast to PreSaleGoodsBean, so the list must hold only that type or binding
        // throws ClassCastException.
        PreSaleListBean.PreSaleGoodsBean preSaleGoodsBean = (PreSaleListBean.PreSaleGoodsBean) item;
        baseViewHolder.setText(R.id.tv_home_full_pre_sell_goods_name_content, preSaleGoodsBean.getName());
        // The original price is prefixed with "原价" and a fullwidth currency sign, while the sale
        // price is set without any prefix.
        baseViewHolder.setText(R.id.tv_market_price, "原价\uffe5" + preSaleGoodsBean.getMinSellPrice());
        baseViewHolder.setText(R.id.tv_sale_price, preSaleGoodsBean.getMinPrice());
        baseViewHolder.setText(R.id.tv_have_sale_num, "已拼" + preSaleGoodsBean.getSpellNum() + "件");
        // A new listener carrying this row's bean is set on each bind, so a recycled view always
        // opens the goods currently shown in it.
        baseViewHolder.getView(R.id.id_item_home_control_panel_container_rl)
                .setOnClickListener(new HomeGoodsPickerClickListener(preSaleGoodsBean, 0));
        //加载商品图片
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = baseViewHolder.getView(R.id.iv_home_full_pre_sell_img);
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.url = preSaleGoodsBean.getGallery();
        builder.build().load();
    }
}
