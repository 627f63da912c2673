/*
 * Binds ServiceDeviceListBean.ServiceDeviceBean items to service-device cards of a caller-given
 * width, showing name, model, brand, purchase age and image. Card clicks are registered as item
 * child clicks.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.ui;

import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.ServiceDeviceListBean;

import java.util.List;

public class ServiceDeviceAdapter extends BaseQuickAdapter {

    public int itemWidth;

    public ServiceDeviceAdapter(@Nullable List data, int itemWidth) {
        super(R.layout.app_item_home_kitchen_service_device_list_grid, data);
        // Width applied to every card's layout params in convert.
        this.itemWidth = itemWidth;
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        ServiceDeviceListBean.ServiceDeviceBean serviceDeviceBean = (ServiceDeviceListBean.ServiceDeviceBean) item;

        // The params are cast to FrameLayout.LayoutParams, so the card's parent in the item layout
        // must be a FrameLayout. The width is written into the existing params object.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) helper.getView(R.id.cv_service_device).getLayoutParams();
        layoutParams.width = this.itemWidth;

        helper.setText(R.id.tv_device_name, serviceDeviceBean.getRestname());
        helper.setText(R.id.tv_device_type, serviceDeviceBean.getModelid());
        helper.setText(R.id.tv_device_brand, serviceDeviceBean.getBrandname());
        // For example, sellyear 3 gives 已购3年.
        helper.setText(R.id.tv_device_buy_date, "已购" + serviceDeviceBean.getSellyear() + "年");

        // A sellyear of 0 hides the purchase-age block, so 已购0年 is not shown.
        helper.setVisible(R.id.ll_buy_date_block, serviceDeviceBean.getSellyear() != 0);

        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.target = helper.getView(R.id.iv_device_img);
        builder.placeholderDrawable = R.drawable.app_goods_img_default;
        builder.url = serviceDeviceBean.getImgUrl();
        builder.build().load();

        helper.addOnClickListener(R.id.cv_service_device);// 注册服务设备点击事件
    }
}
