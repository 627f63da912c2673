/*
 * Binds top topic entries into the app_item_content_top row layout that ranking lists also use.
 * Each row shows a 1-based position, the topic name and its image, with a default placeholder.
 */
package com.belnovia.belnovia.business.community;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.TopListBean;

import java.util.List;

public class TopListAdapter extends BaseQuickAdapter<TopListBean.ListBean, BaseViewHolder> {
    public TopListAdapter(@Nullable List<TopListBean.ListBean> list) {
        super(R.layout.app_item_content_top, list);
    }

    @Override
    public void convert(BaseViewHolder helper, TopListBean.ListBean item) {
        // Numbering comes from the layout position, so the first row reads 1 and the numbers
        // follow the rows' current order.
        helper.setText(R.id.tv_count, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_content, item.getTopicName());
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_ic);
        builder.url = item.getImgUrl();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.build().load();
    }
}
