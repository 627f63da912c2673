/*
 * Binds each child entry of a marketing module to one service cell. It sets the entry title as
 * text and loads the entry's icon URL into the icon view, with the default goods image as
 * placeholder. It also registers the cell root for child clicks, so a tap reaches whatever
 * child-click listener the owning code sets on this adapter.
 */
package com.belnovia.belnovia.business.usercenter.mine.ui;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeMarketingModuleBean;

import java.util.List;

/**
 * 个人中心-活动金刚位-子adapter
 */
public class MineServiceItemAdapter extends BaseQuickAdapter<HomeMarketingModuleBean.ChildListBean, BaseViewHolder> {

    public MineServiceItemAdapter(@Nullable List<HomeMarketingModuleBean.ChildListBean> data) {
        // Every cell uses the same service-item layout; the given list becomes the adapter's data
        // as passed.
        super(R.layout.app_item_user_center_service_item, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, HomeMarketingModuleBean.ChildListBean item) {
        // 服务名称
        holder.setText(R.id.tv_app_user_center_mine_service_name, item.getTitle());
        //图标
        ImageView ivIcon = holder.getView(R.id.iv_app_user_center_mine_service_icon);
        // Options are filled field by field on the builder, and build().load() starts the request
        // for this holder's icon view.
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = ivIcon;
        builder.url = item.getIcon();
        // Shown in the icon view while the remote icon is loading.
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.build().load();
        //标签图
        ImageView ivSign = holder.getView(R.id.iv_app_user_center_mine_service_sign);
        // 整个条目可点击,交由子控件点击监听处理
        holder.addOnClickListener(R.id.rl_app_user_center_mine_service_root);
    }
}
