/*
 * Binds each MyShareBean to a share list row showing image, name, price, coin reward and visit
 * count. It registers the share button and row root as child click targets, so the activity's
 * item-child listeners receive both.
 */
package com.belnovia.belnovia.business.myshare.ui;

import android.text.TextUtils;

import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.myshare.model.MyShareBean;

public class MyShareListAdapter extends BaseQuickAdapter {

    public MyShareListAdapter() {
        // Starts with no data; the activity fills it through setNewData and addData.
        super(R.layout.app_item_my_share, null);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object o) {
        MyShareBean bean = (MyShareBean)o;
        holder.addOnClickListener(R.id.btn_to_share);
        holder.addOnClickListener(R.id.cons_root);

        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = holder.getView(R.id.iv_share_goods);
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.url = bean.getGoodsGallery();
        // The placeholder image is shown until the gallery URL has loaded.
        builder.build().load();

        holder.setText(R.id.tv_share_goods_name, bean.getGoodsName());
        holder.setText(R.id.tv_share_goods_price, "¥" + bean.getSellingPrice());
        holder.setText(R.id.tv_share_goods_coin, bean.getShareCoin() + "金币");
        holder.setGone(R.id.tv_share_goods_coin, !TextUtils.isEmpty(bean.getShareCoin()));
        holder.setGone(R.id.tv_share_goods_coin_title, !TextUtils.isEmpty(bean.getShareCoin()));
        // A visit count above 0 fills the formatted visit string, and 0 or less uses the
        // zero-visit string.
        if(bean.getVisitTimes() > 0) {
            holder.setText(R.id.tv_share_goods_visit_num, mContext.getResources().getString(R.string.my_share_visit_num, bean.getVisitTimes()));
        } else {
            holder.setText(R.id.tv_share_goods_visit_num, mContext.getResources().getString(R.string.my_share_visit_num_zero));
        }
    }
}
