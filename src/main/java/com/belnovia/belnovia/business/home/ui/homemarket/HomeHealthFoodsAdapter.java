/*
 * Binds each health recipe card: it loads the cover image with the default goods image as
 * placeholder, shows the title, and shows the play icon only for video covers.
 */
package com.belnovia.belnovia.business.home.ui.homemarket;

import android.view.View;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeHealthFoodsBean;

import java.util.List;

/**
 * 首页tab页面推荐组件-健康食谱适配器
 */
public class HomeHealthFoodsAdapter extends BaseQuickAdapter<HomeHealthFoodsBean.ListBean, BaseViewHolder> {

    public HomeHealthFoodsAdapter(@Nullable List<HomeHealthFoodsBean.ListBean> data) {
        super(R.layout.app_item_home_health_content_item, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeHealthFoodsBean.ListBean listBean) {
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = holder.getView(R.id.iv_goods_list);
        builder.url = listBean.getCoverImg();
        builder.placeholder = R.drawable.app_goods_img_default;
        builder.build().load();
        holder.setText(R.id.tv_name, listBean.getTitle());
        // Only cover type 1 counts as video; any other value hides the play icon, so a recycled
        // holder never keeps the previous card's icon.
        boolean isVideo = listBean.getCoverType() == 1;
        holder.getView(R.id.iv_video_play).setVisibility(isVideo? View.VISIBLE : View.GONE);
    }

}
