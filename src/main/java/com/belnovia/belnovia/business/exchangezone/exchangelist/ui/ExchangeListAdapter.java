/*
 * Binds exchange goods to grid cards: image, sold-out tag, name with an optional tag, and price.
 * Each card has two click paths. The add-cart button goes through AddCartButtonListener to the
 * public addCartListener, and a tap on the card opens goods detail through GoodsClickListener.
 * Items arrive untyped and are cast in convert.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import android.text.TextUtils;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.exchangezone.exchangelist.model.ExchangeListBean;
import com.belnovia.belnovia.widget.TagTextView;

public class ExchangeListAdapter extends BaseQuickAdapter {

    /**
     * Implemented by AddCartClickHandler, which the activity assigns.
     */
    public interface AddCartListener {
        void onAddCartClick(long skuId, long spuId, float exchangePrice, long activityId, String activityType);
    }

    public AddCartListener addCartListener;//加入购物车的监听

    public ExchangeListAdapter() {
        // Each card uses one item layout, and the data starts as null until the list observer
        // supplies a page.
        super(R.layout.app_item_exchange_list_content, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object object) {
        // Every item must be an ExchangeListBean.ListBean, and any other type throws
        // ClassCastException here.
        ExchangeListBean.ListBean item = (ExchangeListBean.ListBean) object;
        //显示缩略图
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_exchange_list_goods_img);//目标ImageView
        builder.url = item.getImgUrl();
        builder.placeholderResId = R.drawable.app_goods_img_default;//占位图
        new ImageLoaderOptions(builder).load();
        helper.setGone(R.id.tv_exchange_list_goods_sold_out_tag, item.getIsSellOut() == 1);
        //显示商品名
        TagTextView tagTextView = helper.getView(R.id.tv_exchange_list_goods_name);
        // An empty or null name sets empty text, so a recycled card does not keep the previous
        // item's name.
        if (!TextUtils.isEmpty(item.getGoodsName())) {
            if (item.getIsSelfSupport() == 1) {
                tagTextView.setContentAndTag(item.getGoodsName(), n.getResources().getString(R.string.prize_list_tag));
            } else {
                tagTextView.setText(item.getGoodsName());
            }
        } else {
            tagTextView.setText("");
        }
        //显示换购价格
        helper.setText(R.id.tv_exchange_list_goods_price, item.getExchangePrice() + "");
        //处理加购按钮
        helper.getView(R.id.tv_exchange_list_add_cart).setOnClickListener(new AddCartButtonListener(this, item));
        //处理点击进入详情
        helper.itemView.setOnClickListener(new GoodsClickListener(item));
    }

}
