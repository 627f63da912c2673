/*
 * Binds community content items into rows. Each row shows the title, the body text and a cover
 * image, which is loaded with a placeholder and a 4-pixel border. Items must be
 * CommunityListBean.ListBean, or the cast fails.
 */
package com.belnovia.belnovia.business.platformhome;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;

public class HealthInfoAdapter extends BaseQuickAdapter {

    public HealthInfoAdapter() {
        super(R.layout.app_item_content_health_info, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        CommunityListBean.ListBean bean = (CommunityListBean.ListBean) item;
        helper.setText(R.id.tv_health_info_title, bean.getTitle());
        helper.setText(R.id.tv_content, bean.getMainBody());
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_health_info);
        builder.url = bean.getCoverImg();
        builder.setBorderWidthPx(4);
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.build().load();
        // Only the row at layout position 0 passes true, so only the first row has its divider
        // gone.
        helper.setGone(R.id.view_divider, helper.getLayoutPosition() == 0);
    }
}
