/*
 * Binds each marketing child item to a row that holds only its icon image. The image is loaded
 * from the item's icon URL, with the default goods image as placeholder. Items must be
 * HomeMarketingModuleBean.ChildListBean, or the cast in convert fails.
 */
package com.belnovia.belnovia.business.platformhome;

import android.widget.ImageView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

public class HealthResearchAdapter extends BaseQuickAdapter {

    public HealthResearchAdapter() {
        super(R.layout.app_item_content_health_research, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        HomeMarketingModuleBean.ChildListBean bean = (HomeMarketingModuleBean.ChildListBean) item;
        ImageView img = (ImageView) helper.getView(R.id.iv_img);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = img;
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.url = bean.getIcon();
        builder.build().load();
    }
}
