/*
 * Backs the two-column grid of recommended bargain goods. The caller fills the public items list,
 * and onCreateViewHolder inflates one card per item. RecommendViewHolder looks up its views once,
 * and onBindViewHolder then fills the image, name, minimum price, struck-through original price
 * and stock for the item at that position. The cut label and the whole card both send clicks to
 * CutPriceRecommendClickListener with this adapter, the bound position and flag 0 or 1.
 * navigateToGoodsDetail opens the goods detail route for a given item.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bargain.mine.model.ContinueCutRecommendBean;

import app.bargain.listeners.CutPriceRecommendClickListener;

import java.util.ArrayList;

/**
 * <br>Description:砍价推荐列表
 */
public class ContinueCutPriceRecmmendAdapter extends RecyclerView.Adapter {
    /**
     * After this list changes, the adapter needs a notify call before RecyclerView shows the new
     * rows.
     */
    public ArrayList<ContinueCutRecommendBean.ListBean> items = new ArrayList<>();
    public Context context;

    public ContinueCutPriceRecmmendAdapter(Context context) {
        this.context = context;
    }

    /**
     * 跳转商品详情
     * @param bean          数据对象
     */
    public final void navigateToGoodsDetail(ContinueCutRecommendBean.ListBean bean) {
        // The detail page receives the item's activity type and activity id as extras.
        ARouter.getInstance().build("/view/goodsDetail")
                .withString("activity_type", bean.getActivityType())
                .withLong("activity_id", bean.getActivityId())
                .withString("activity_type", bean.getActivityType())
                .navigation();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.app_continue_cut_price_recommend_item, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder viewHolder = (RecommendViewHolder) holder;
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = viewHolder.imageView;
        builder.url = items.get(position).getImgUrl();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        g_2.g(builder);
        viewHolder.nameText.setText(items.get(position).getGoodsName());
        viewHolder.minPriceText.setText(context.getString(R.string.my_cut_price_price_unit,
                items.get(position).getMinPrice()));
        viewHolder.priceText.setText(context.getString(R.string.my_cut_price_price_unit,
                items.get(position).getOriginalPrice()));
        // The strike-through flag is ORed into the existing paint flags, so the other flags stay
        // as they are. A recycled view keeps the flag, which matches because every card sets it.
        viewHolder.priceText.setPaintFlags(viewHolder.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.stockText.setText(context.getString(R.string.my_cut_price_recommend_stock,
                items.get(position).getStock()));
        // 去砍价点击事件
        viewHolder.cutText.setOnClickListener(new CutPriceRecommendClickListener(this, position, 0));
        // 列表item点击事件
        viewHolder.rootLayout.setOnClickListener(new CutPriceRecommendClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, giving 0 rows.
        return items == null ? 0 : items.size();
    }

    /**
     * <br>Description:推荐item
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {

        /* item根布局 */
        public LinearLayout rootLayout;
        /* 商品图片 */
        public AppCompatImageView imageView;
        /* 商品名 */
        public TextView nameText;
        /* 最低价 */
        public TextView minPriceText;
        /* 原价*/
        public TextView priceText;
        /* 库存 */
        public TextView stockText;
        /* 去砍价 */
        public TextView cutText;

        /**
         * Views are found once per holder and reused each time the card is bound to another
         * position.
         */
        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            /* 获取控件 */
            rootLayout = itemView.findViewById(R.id.ll_app_continue_cut_root);
            imageView = itemView.findViewById(R.id.iv_app_continue_cut_recommend_image);
            nameText = itemView.findViewById(R.id.tv_app_continue_cut_recommned_name);
            minPriceText = itemView.findViewById(R.id.tv_app_continue_cut_recommend_min_price);
            priceText = itemView.findViewById(R.id.tv_app_continue_cut_recommend_price);
            stockText = itemView.findViewById(R.id.tv_app_continue_cut_recommend_stock);
            cutText = itemView.findViewById(R.id.tv_app_continue_cut_recommend_cut);
        }
    }
}
