/*
 * Binds each value-added service item to a row: goods name, organisation name in full-width
 * parentheses, requested delivery time, and one inflated thumbnail per goods image. The adapter
 * starts with no data; the owner supplies items later through setNewData, as DeliveryTimeDialog
 * does.
 */
package com.belnovia.belnovia.business.order.orderdetail.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.orderdetail.model.GoodsExtService;

/**
 * 增值服务商品 adapter
 */
public class DeliveryTimeAdapter extends BaseQuickAdapter {
    /**
     * Items arrive as plain Objects and are cast to GoodsExtService, so any other item type throws
     * ClassCastException here.
     */
    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        GoodsExtService model = (GoodsExtService) item;

        holder.setText(R.id.tv_order_detail_delivery_time, model.getGoodsName());
        holder.setText(R.id.tv_order_detail_delivery_from, "（" + model.getOrgName() + "）");

        // A time of 0 means none was requested, so a contact-the-merchant prompt replaces the
        // timestamp; any other value goes to TimeUtil.formatDateTime.
        if (model.getApplyDeliveryTime() == 0) {
            holder.setText(R.id.tv_order_detail_delivery_server_time, "请商家与我联系");
        } else {
            holder.setText(R.id.tv_order_detail_delivery_server_time, TimeUtil.formatDateTime(model.getApplyDeliveryTime()));
        }

        ViewGroup goodsLayout = (LinearLayoutCompat) holder.getView(R.id.ll_order_detail_goods);
        // 复用的 holder 中可能还留有上一次绑定的图片
        goodsLayout.removeAllViews();
        // Each image entry is cast to String for the loader URL; an empty list leaves the goods
        // row empty.
        for (int i = 0; i < model.getGoodsImages().size(); i++) {
            View layout = LayoutInflater.from(this.mContext).inflate(R.layout.item_order_detail_delivery, null);
            AppCompatImageView imageView = layout.findViewById(R.id.tv_order_detail_delivery_goods_image);
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView=imageView;
            builder.url=(String) model.getGoodsImages().get(i);
            builder.placeholderResId= R.drawable.app_goods_img_default;
            builder.build().load();
            goodsLayout.addView(layout);
        }
    }

    public DeliveryTimeAdapter() {
        super(R.layout.item_order_detail_delivery_time, null);
    }
}
