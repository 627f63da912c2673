/*
 * Binds ranking entries into rows of the app_item_content_top layout. Each row shows a 1-based
 * rank, the title and a cover image that is loaded with a default placeholder.
 */
package com.belnovia.belnovia.business.community;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.RankListBean;

import java.util.List;

public class RankListAdapter extends BaseQuickAdapter<RankListBean.ListBean, BaseViewHolder> {
    public RankListAdapter(@Nullable List<RankListBean.ListBean> list) {
        super(R.layout.app_item_content_top, list);
    }

    @Override
    public void convert(BaseViewHolder helper, RankListBean.ListBean item) {
        // The rank is the holder's layout position plus one, so it follows row order rather than
        // any field on the bean, and the first row shows 1.
        helper.setText(R.id.tv_count, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_content, item.getTitle());
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_ic);
        builder.url = item.getCoverImg();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.build().load();
    }
}
