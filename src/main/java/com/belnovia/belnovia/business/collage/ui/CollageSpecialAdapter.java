/*
 * Binds each group-buy goods item to its row. The goods name gets a tag built from the group size,
 * and the row shows the original price, the sale price and the follower count. A click listener
 * goes on the row container, and the product image loads asynchronously with a placeholder.
 */
package com.belnovia.belnovia.business.collage.ui;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.collage.model.CollageListBean;
import com.belnovia.belnovia.widget.TagTextView;

/**
 * 拼团特卖适配器
 */
public class CollageSpecialAdapter extends BaseQuickAdapter<CollageListBean.GroupGoodsBean, BaseViewHolder> {

    /**
     * Holds the constructor argument. CollageSpecialActivity passes its cityId here.
     */
    public int spanCount;

    public CollageSpecialAdapter(int spanCount) {
        // Starts with no data, since rows arrive later through the list page's onDataLoaded.
        super(R.layout.app_item_collage_special_content,null);
        this.spanCount = spanCount;
    }

    /**
     * Called once per bound row. Text is built by concatenation; for example, a groupSize of 3
     * gives the tag "3人团".
     */
    @Override
    public final void convert(BaseViewHolder helper, CollageListBean.GroupGoodsBean item) {
        ((TagTextView)helper.getView(R.id.tv_app_spell_group_goods_name)).setContentAndTag(item.getGoodsName(),new StringBuilder().append(item.getGroupSize()).append("人团").toString());
        // An originPrice of 99 displays as "原价￥99". The sale price is set as returned, with no
        // prefix.
        helper.setText(R.id.tv_market_price,new StringBuilder().append("原价￥").append(item.getOriginPrice()).toString());
        helper.setText(R.id.tv_sale_price, item.getPrice());
        // A groupNum of 5 displays as "已有5人关注".
        helper.setText(R.id.tv_have_follow_num, new StringBuilder().append("已有").append(item.getGroupNum()).append("人关注").toString());
        helper.getView(R.id.id_item_collage_special_container_cl)
                .setOnClickListener(new IndexedClickCallback(this, item, 20));

        // Shows app_goods_img_default while the picture URL loads.
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_collage_special_img);
        builder.placeholder = R.drawable.app_goods_img_default;
        builder.url = item.getPic();
        builder.build().load();
    }
}
