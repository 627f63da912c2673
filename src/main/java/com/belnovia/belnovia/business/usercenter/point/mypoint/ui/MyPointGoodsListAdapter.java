/*
 * Binds GoodsRecommendBean.ListBean entries into grid cells: each cell loads its image from imgUrl
 * into a rounded image view, shows or hides the hot-sale and secKillFlag tags from isHots and
 * marketingType, and fills the name, points and price. items is a public list that the caller sets
 * or passes in; the adapter stores that reference, so it binds whatever the caller's list holds at
 * bind time. Each cell routes clicks to an ActionClickListener built from its entry.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.ScreenInfoUtils;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.ipc.camera.panel.ui.cloud.activity.assist.MultiTypeCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.point.mypoint.model.GoodsRecommendBean;
import com.belnovia.belnovia.widget.RoundCornerImageView;

import java.util.List;

public class MyPointGoodsListAdapter extends RecyclerView.Adapter {
    public BaseActivity activity;

    /**
     * Null after the one-argument constructor; getItemCount then reports 0, so no binding happens
     * until a list is set. Entries may be null, and onBindViewHolder skips them.
     */
    public List<GoodsRecommendBean.ListBean> items;

    // Item View的宽度
    public int itemWidth;

    /**
     * Example for itemWidth: with a 1080 px screen, and dp2px giving 48 px for 16 and 30 px for
     * 10, the result is (1080 - 2 * 48 - 30) / 2 = 477 px per column.
     */
    public MyPointGoodsListAdapter(BaseActivity activity) {
        this.activity = activity;
        // 计算Item View的宽度
        this.itemWidth = (ScreenInfoUtils.getScreenWidth(activity)
                - 2 * UiUtil.dp2px(activity, 16) - UiUtil.dp2px(activity,10)) / 2;
    }

    /**
     * Same width calculation; this form also stores the given list by reference, so later changes
     * the caller makes to it are what getItemCount and onBindViewHolder see.
     */
    public MyPointGoodsListAdapter(BaseActivity activity, List<GoodsRecommendBean.ListBean> items) {
        this.activity = activity;
        this.items = items;
        // 计算Item View的宽度
        this.itemWidth = (ScreenInfoUtils.getScreenWidth(activity)
                - 2 * UiUtil.dp2px(activity, 16) - UiUtil.dp2px(activity,10)) / 2;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the cell itself, while the layout's
        // params are still resolved against the parent.
        View convertView = LayoutInflater.from(activity)
                .inflate(R.layout.app_item_my_point_goods, parent, false);
        return new MyPointGoodsListAdapter.MyPointRecommendViewHolder(convertView);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        MyPointGoodsListAdapter.MyPointRecommendViewHolder holder = (MyPointGoodsListAdapter.MyPointRecommendViewHolder) viewHolder;
        GoodsRecommendBean.ListBean item = items.get(position);
        // A null entry skips all binding, including the click listener.
        if (item != null) {
            // Passes the entry and the int 25 to the listener.
            holder.rootLayout.setOnClickListener(new ActionClickListener(item, 25));
            RoundCornerImageView mRoundCornerImageView = holder.goodsImage;
            String imgUrl = item.getImgUrl();
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.url = imgUrl;
            // The bitmap is handed to a MultiTypeCallback built with this adapter, the target view
            // and 16.
            builder.build().loadBitmap(new MultiTypeCallback(this, mRoundCornerImageView, 16));
            // Example: isHots 1 shows the flag; 0 hides it with GONE, which also frees its layout
            // space.
            holder.hotSaleFlag.setVisibility(item.getIsHots() == 1 ? View.VISIBLE : View.GONE);
            // Calling equals on the constant avoids a NullPointerException when marketingType is
            // null; any other value hides the tag.
            holder.secKillFlag.setVisibility("miaosha001".equals(item.getMarketingType()) ? View.VISIBLE : View.GONE);
            holder.nameView.setText(item.getName());
            holder.exchangePointView.setText(String.valueOf(item.getExchangeScore()));
            // exchangePrice is a String, so this resolves to String.valueOf(Object) and shows the
            // text "null" when the price is missing.
            holder.exchangePriceView.setText(String.valueOf(item.getExchangePrice()));
            // The entry's marking price is never shown, because this view stays hidden for every
            // entry.
            holder.marketPriceView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return items == null || items.size() == 0 ? 0 : items.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; it looks up every
     * cell view once at creation so binding needs no findViewById calls.
     */
    public class MyPointRecommendViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public RoundCornerImageView goodsImage;
        public AppCompatImageView hotSaleFlag;
        public SuperButton secKillFlag;
        public TextView nameView;
        public TextView exchangePointView;
        public TextView exchangePriceView;
        public TextView marketPriceView;

        public MyPointRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.cl_app_my_point_root);
            goodsImage = itemView.findViewById(R.id.iv_app_my_point_goods_image);
            hotSaleFlag=itemView.findViewById(R.id.iv_app_point_goods_hot_sale_flag);
            secKillFlag=itemView.findViewById(R.id.tv_sec_kill_list_flag);
            nameView = itemView.findViewById(R.id.tv_app_my_points_goods_name);
            exchangePointView = itemView.findViewById(R.id.tv_app_my_points_goods_exchage_point);
            exchangePriceView = itemView.findViewById(R.id.tv_app_my_points_goods_exchange_price);
            marketPriceView = itemView.findViewById(R.id.tv_app_my_points_goods_market_price);
        }
    }
}
