/*
 * Feeds the VIP grid. Positions 0 and 1 are fixed header layouts, and every later position shows
 * one goods item from goodsList. getItemViewType maps a position to view type 0, 1 or 2, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only goods holders and
 * leaves headers as inflated. VipEquitiesObserver refills goodsList and calls
 * notifyDataSetChanged. userLevel, which that observer sets before the goods request, picks the
 * button text for every item.
 */
package com.belnovia.belnovia.business.usercenter.equities.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.smartscale.SharedRouteClickListener;
import com.belnovia.belnovia.business.usercenter.equities.model.VipEquitiesGoodsListBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.ArrayList;

public class VipEquitiesAdapter extends RecyclerView.Adapter {
    /**
     * A raw list holding VipEquitiesGoodsListBean.ListBean elements, each cast on bind.
     * VipEquitiesObserver refills it in place.
     */
    public ArrayList goodsList = new ArrayList();
    public LayoutInflater layoutInflater;
    public Context context;

    /**
     * Above 1, each item button shows the share text plus that item's earn value. Otherwise it
     * shows the buy text.
     */
    public int userLevel;

    public VipEquitiesAdapter(Context _context){
        context = _context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This stays null only for a view type other than 0, 1 or 2, and getItemViewType returns
        // none.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType){
            case 0:
                itemView = layoutInflater.inflate(R.layout.app_item_vip_goods_list_header,parent,false);
                // Both headers use the plain base holder, so the instanceof check in
                // onBindViewHolder skips them.
                viewHolder = new BaseVipEquitiesViewHolder(itemView);
                break;
            case 1:
                itemView = layoutInflater.inflate(R.layout.app_item_vip_goods_list_header_two,parent,false);
                viewHolder = new BaseVipEquitiesViewHolder(itemView);
                break;
            case 2:
                itemView = layoutInflater.inflate(R.layout.app_item_vip_goods_list,parent,false);
                viewHolder = new VipEquitiesGoodsListViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder made in onCreateViewHolder is a BaseVipEquitiesViewHolder, so this cast
        // holds. Only goods holders pass the next check.
        BaseVipEquitiesViewHolder baseVipEquitiesViewHolder = (BaseVipEquitiesViewHolder) holder;
        if (baseVipEquitiesViewHolder instanceof VipEquitiesGoodsListViewHolder) {
            VipEquitiesGoodsListViewHolder viewHolder = (VipEquitiesGoodsListViewHolder) baseVipEquitiesViewHolder;
            if(goodsList.size() !=0){
                //因为总列表数比商品列表数多2个HeaderView 需要索引-2，获取正确item
                int index = position - 2;
                // Example: with 5 goods, getItemCount is 7, and positions 2 to 6 map to indexes 0
                // to 4.
                VipEquitiesGoodsListBean.ListBean itemBean = (VipEquitiesGoodsListBean.ListBean)goodsList.get(index);
                LinearLayout viewContainer = viewHolder.findChildView(R.id.ll_vip_goods_list_container);
                //处理尾行Padding的适配
                if((this.goodsList.size()-2)%2 == 0){
                    //商品数为偶数时 尾行两个item都加底部padding
                    if((index == this.goodsList.size()-1) || (index == this.goodsList.size()-2)){
                        // Example: with 4 goods, (4-2)%2 is 0, so indexes 2 and 3 get 55 dp of
                        // bottom padding and indexes 0 and 1 get none.
                        viewContainer.setPadding(0, 0,0, UiUtil.dp2px(context, 55f));
                    }else{
                        // Padding is reset explicitly because recycled holders may still carry the
                        // bottom padding of an earlier last-row item.
                        viewContainer.setPadding(0, 0,0, 0);
                    }
                }else{
                    //商品数为奇数时 只给最后一个item加底部padding
                    if(index == this.goodsList.size()-1){
                        // Example: with 5 goods, (5-2)%2 is 1, so only index 4 gets the padding.
                        viewContainer.setPadding(0, 0,0, UiUtil.dp2px(context, 55f));
                    }else{
                        viewContainer.setPadding(0, 0,0, 0);
                    }
                }
                //find ImageView
                ImageView itemIcon = viewHolder.findChildView(R.id.iv_vip_goods_icon);
                // For a null or empty URL, the else branch sets the default drawable directly and
                // no builder is made.
                if(!TextUtils.isEmpty(itemBean.getImgUrl())){
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = itemIcon;
                    builder.url = itemBean.getImgUrl();
                    builder.placeholderRes = R.drawable.app_goods_img_default;
                    g_2.g(builder);
                }else{
                    itemIcon.setImageResource(R.drawable.app_goods_img_default);
                }
                //find tv_vip_goods_button
                TextView itemButton = viewHolder.findChildView(R.id.tv_vip_goods_button);
                // Example: with userLevel 2, the button reads the share string followed by the
                // item's earn string. With level 0 or 1, it shows only the buy string.
                if(userLevel > 1){
                    itemButton.setText(context.getString(R.string.vip_equities_goods_list_bottom_share) + itemBean.getEarn());
                }else{
                    itemButton.setText(context.getString(R.string.vip_equities_goods_list_bottom_buy));
                }
                // name
                TagTextView itemName = viewHolder.findChildView(R.id.tv_vip_goods_name);
                // Every item gets the same fixed tag text next to its name.
                itemName.setContentAndTag(itemBean.getGoodsName(), "自营");
                // price
                TextView itemPrice = viewHolder.findChildView(R.id.tv_vip_goods_pirce);
                // The price and worth texts are built by string concatenation, so a null field
                // appears as the text null.
                itemPrice.setText(context.getString(R.string.vip_equities_selling_price) + itemBean.getSellingPrice());
                // net value
                TextView itemNetValue = viewHolder.findChildView(R.id.tv_vip_goods_net_worth);
                itemNetValue.setText(context.getString(R.string.vip_equities_worth_value) + itemBean.getWorthValue());
                // set Listener
                viewContainer.setOnClickListener(SharedRouteClickListener.NO_OP);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Two header rows plus one row per good, so an empty list still yields the two headers.
        return this.goodsList.size() + 2;
    }

    /**
     * This must stay in step with getSpanSize in VipEquitiesActivity and the index offset of 2 in
     * onBindViewHolder, because all three assume exactly two headers.
     */
    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }
        return 2;
    }

    public static class BaseVipEquitiesViewHolder extends RecyclerView.ViewHolder {
        public BaseVipEquitiesViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class VipEquitiesGoodsListViewHolder extends BaseVipEquitiesViewHolder {
        public VipEquitiesGoodsListViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The assignment at the call site fixes T, so asking for the wrong view class fails there
         * with a ClassCastException.
         */
        public final <T extends View> T findChildView(int ViewId){
            return itemView.findViewById(ViewId);
        }
    }
}
