/*
 * Renders an order's goods as selectable rows for an after-sales request. Each bind reads the
 * row's bean from the public items list. A glyph and colour reflect isSelected, and the picture,
 * quantity and spec text are filled in. The tag list picks between the normal and the gift
 * presentation, which combined and suit-child goods then adjust. Taps report only the row position
 * to OnClickSelectListener, so the selection state is changed outside this adapter.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.text.LogUtils;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.List;

/**
 * 售后申请-商品选择列表
 */
public class SelectGoodsListAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<SelectGoodsListBean.ListBean> items;

    public OnClickSelectListener listener;

    public SelectGoodsListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_select_goods_list_item, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SelectViewHolder viewHolder = (SelectViewHolder) holder;

        // Only the value 1 counts as selected; any other value shows the unselect glyph in grey.
        boolean isSelected = 1 == items.get(position).getIsSelected();
        if (isSelected) {
            viewHolder.selectIcon.setText(context.getString(R.string.icon_font_select_solid));
            viewHolder.selectIcon.setTextColor(ContextCompat.getColor(context, R.color.color_ffa813));
        } else {
            viewHolder.selectIcon.setText(context.getString(R.string.icon_font_unselect));
            viewHolder.selectIcon.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        }

        // Both image views get the same picUrl and placeholder, so whichever one stays visible
        // below shows the picture.
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.target = viewHolder.imageView;
        builder.url = items.get(position).getPicUrl();
        builder.placeholder = R.drawable.app_goods_img_default;
        builder.build().load();
        ImageLoaderOptions.Builder giftBuilder = new ImageLoaderOptions.Builder();
        giftBuilder.target = viewHolder.giftImageView;
        giftBuilder.url = items.get(position).getPicUrl();
        giftBuilder.placeholder = R.drawable.app_goods_img_default;
        giftBuilder.build().load();
        // The quantity is prefixed with x; for example, qty 2 shows x2.
        viewHolder.numText.setText(LogUtils.newBuilderFromString("x").append(items.get(position).getQty()).toString());
        // Reports the bound position. The adapter never changes isSelected itself, so the glyph
        // only changes once items is updated and the row is bound again.
        viewHolder.rootLayout.setOnClickListener(v -> {
            if (null != listener) {
                listener.onSelect(position);
            }
        });

        // 规格值 ----------
        String specValues = "";
        // Each spec value is appended followed by a space, so specs Red and L build "Red L ",
        // which then becomes "规格：Red L ". With no skuSpec list, the text is set to an empty
        // string, which also clears text left over from a recycled row.
        if (null != items.get(position).getSkuSpec()) {
            for (SelectGoodsListBean.ListBean.SkuSpecBean data : items.get(position).getSkuSpec()) {
                specValues = LogUtils.newBuilderFromString(specValues).append(data.getSpecValue()).append(" ").toString();
            }
        }

        if (!TextUtils.isEmpty(specValues)) {
            specValues = LogUtils.concat("规格：", specValues);
        }
        viewHolder.ruleText.setText(specValues);

        // 标签 ------
        String mGiftValues = "";
        String mTagValues = "";

        List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTags = items.get(position).getGoodsTag();
        if (null != goodsTags && 0 < goodsTags.size()) {
            // A tag containing 赠品 overwrites mGiftValues, so the last such tag wins. Other
            // non-empty tags fill mTagValues only while it is still empty, so the first one wins.
            // Empty tags are skipped.
            for (OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean goodsTag : goodsTags) {
                if (!TextUtils.isEmpty(goodsTag.getTag())) {
                    if (goodsTag.getTag().contains("赠品")) {
                        mGiftValues = goodsTag.getTag();
                    } else if (TextUtils.isEmpty(mTagValues)) {
                        mTagValues = goodsTag.getTag();
                    }
                }
            }
        }

        // With no gift tag, the plain image and the item price are shown. With a gift tag, the
        // plain image is hidden, the gift image is shown and the price is fixed at ￥0.00.
        if (TextUtils.isEmpty(mGiftValues)) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.giftImageView.setVisibility(View.GONE);
            viewHolder.priceText.setText(LogUtils.newBuilderFromString("￥").append(items.get(position).getPrice()).toString());
        } else {
            viewHolder.imageView.setVisibility(View.INVISIBLE);
            viewHolder.giftImageView.setVisibility(View.VISIBLE);
            viewHolder.priceText.setText("￥0.00");
        }

        // 组合装商品
        if (items.get(position).getCombineMainGoods() == 1) {
            viewHolder.nameText.setSuitCombination(true);
            viewHolder.nameText.setContentAndTag( items.get(position).getGoodsName() , "[组合装]");
        } else {
            viewHolder.nameText.setSuitCombination(false);
            viewHolder.nameText.setContentAndTag( items.get(position).getGoodsName() , mGiftValues);
            // For other items this check runs after the gift branch and replaces its image choice:
            // suit-child goods show the gift image and all others the plain one. The price set in
            // the gift branch stays.
            if (items.get(position).getIsSuitChildGoods() == 1) {
                // 组品子品
                viewHolder.imageView.setVisibility(View.INVISIBLE);
                viewHolder.giftImageView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.giftImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // A null items list counts as empty.
        return null == items ? 0 : items.size();
    }

    public class SelectViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rootLayout;
        public IconFontTextView selectIcon;
        public AppCompatImageView imageView;
        public AppCompatImageView giftImageView;
        public TagTextView nameText;
        public TextView priceText;
        public TextView numText;
        public TextView ruleText;

        public SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_app_after_market_select_goods_root);
            selectIcon = itemView.findViewById(R.id.tv_app_select_goods_item_icon);
            imageView = itemView.findViewById(R.id.tv_app_select_goods_item_image);
            giftImageView = itemView.findViewById(R.id.tv_app_select_gift_goods_item_image);
            nameText = itemView.findViewById(R.id.tv_app_select_goods_item_name);
            priceText = itemView.findViewById(R.id.tv_app_select_goods_item_price);
            numText = itemView.findViewById(R.id.tv_app_select_goods_item_num);
            ruleText = itemView.findViewById(R.id.tv_rule);
        }
    }

    public interface OnClickSelectListener {
        void onSelect(int position);
    }
}
