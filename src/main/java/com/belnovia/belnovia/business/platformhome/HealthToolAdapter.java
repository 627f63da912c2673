/*
 * Binds each marketing child item to a tool row. The row's icon is loaded into the image view with
 * the default goods placeholder, and its title is shown as text.
 */
package com.belnovia.belnovia.business.platformhome;

import android.widget.ImageView;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

public class HealthToolAdapter extends BaseQuickAdapter {

    public HealthToolAdapter() {
        super(R.layout.app_item_content_health_tool, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a ChildListBean makes this cast throw ClassCastException.
        HomeMarketingModuleBean.ChildListBean bean = (HomeMarketingModuleBean.ChildListBean) item;
        ImageView toolImg = (ImageView) helper.getView(R.id.iv_tool);
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = toolImg;
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.url = bean.getIcon();
        builder.build().load();
        helper.setText(R.id.tv_tool, bean.getTitle());
    }
}
