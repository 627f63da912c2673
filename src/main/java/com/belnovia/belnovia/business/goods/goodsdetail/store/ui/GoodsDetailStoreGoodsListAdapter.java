/*
 * Adapter for the horizontal row of shop goods. Each item's width is a third of the screen minus
 * 32dp, so three cells fill the row. convert loads the image, name and price for each cell and
 * registers a child click on the root. The fragment handles that click through its
 * OnItemChildClickListener.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.store.ui;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;

import java.util.List;

public class GoodsDetailStoreGoodsListAdapter extends BaseQuickAdapter<ShopGoodsListBean.GoodsListBean, BaseViewHolder> {
    /**
     * These hold the views of the most recently bound holder only and are overwritten on each
     * convert call.
     */
    public TextView nameView;
    public ImageView goodsIcon;
    public TextView priceView;

    public GoodsDetailStoreGoodsListAdapter(@Nullable List<ShopGoodsListBean.GoodsListBean> list) {
        super(R.layout.item_goods_detail_store_goods_list, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, ShopGoodsListBean.GoodsListBean goodsListBean) {
        // The cast assumes RecyclerView.LayoutParams. As an example, a 1080px-wide screen at
        // density 3 gives (1080 - 96) / 3 = 328px per item, with integer division dropping any
        // remainder.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        // three items share the screen width minus 32dp
        layoutParams.width = (UiUtil.getScreenWidth(this.mContext) - UiUtil.dp2px(this.mContext, 32.0f)) / 3;
        baseViewHolder.itemView.setLayoutParams(layoutParams);
        this.goodsIcon = (ImageView) baseViewHolder.getView(R.id.siv_goods_detail_store_goods_list_icon);
        this.nameView = (TextView) baseViewHolder.getView(R.id.siv_goods_detail_store_goods_list_name);
        this.priceView = (TextView) baseViewHolder.getView(R.id.siv_goods_detail_store_goods_list_price);
        // An empty gallery skips loading, so a recycled view can keep the previous item's image.
        if (!TextUtils.isEmpty(goodsListBean.getGallery())) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = this.goodsIcon;
            builder.url = goodsListBean.getGallery();
            builder.build().load();
        }
        // An empty name likewise leaves a recycled view's old text in place.
        if (!TextUtils.isEmpty(goodsListBean.getName())) {
            this.nameView.setText(goodsListBean.getName());
        }
        // The price is always set, so it never shows a stale value. For example, if
        // centsToYuanSimple returned "12.5", the cell would read "¥ 12.5".
        this.priceView.setText(new StringBuilder("¥ ").append(StringUtil.centsToYuanSimple(goodsListBean.getShopSellingPrice())).toString());
        // Registering the root as a child-click view is what routes taps to the fragment's
        // OnItemChildClickListener.
        baseViewHolder.addOnClickListener(R.id.ll_goods_detail_store_goods_list_root);
    }
}
