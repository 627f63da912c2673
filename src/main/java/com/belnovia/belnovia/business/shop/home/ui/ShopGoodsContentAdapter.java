/*
 * Binds each goods cell of the category grid: name, price with a currency sign, and an image
 * loaded from its URL with a default placeholder. A tap opens a web detail page for goods whose
 * source is homemaking and the native goods detail screen for all others.
 */
package com.belnovia.belnovia.business.shop.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public class ShopGoodsContentAdapter extends BaseQuickAdapter {

    public ShopGoodsContentAdapter() {

        // Starts with no data; items arrive later through setNewData and addData from
        // ShopClassificationListFragment.
        super(R.layout.app_shop_classification_content_list_content_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every item must be a HomeGoodListBean.ListBean; anything else fails with
        // ClassCastException here.
        HomeGoodListBean.ListBean bean = (HomeGoodListBean.ListBean) item;
        View rootView = holder.getView(R.id.rv_app_classification_content_inner_list_item_root);
        ImageView imageView = holder.getView(R.id.iv_app_classification_content_inner_list_item_icon);
        TextView titleView = holder.getView(R.id.tv_app_classification_content_inner_list_item_name);
        TextView priceView = holder.getView(R.id.tv_app_classification_content_inner_list_item_price);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing from the literal side means a null source does not throw and goes to
                // the native detail; the web URL is goodsDetailUrl followed by spuId, while the
                // native screen uses shopGoodsId.
                if ("homemaking".equals(bean.getSource())) {
                    WebActivityJumpProxy.start(mContext, H5Path.goodsDetailUrl + bean.getSpuId());
                } else {
                    GoodsDetailActivity.startByActivityType("", bean.getShopGoodsId());
                }
            }
        });
        titleView.setText(bean.getName());
        priceView.setText("\uffe5" + bean.getSellingPrice());
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.target = imageView;
        builder.url = bean.getImgUrl();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.build().load();
    }
}
