/*
 * Renders the mall goods part of the confirm-order list as a flat list in which each
 * OrderConfirmShopNewBean carries its own row kind from getItemType: 0 for a shop header, 1 for a
 * goods line and 2 for a shop subtotal. getItemViewType passes that kind straight through,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it by the same kind.
 * Grouping by shop therefore depends entirely on the order of entries in shops. One MallViewHolder
 * class serves all three layouts, and the stored context is used for inflation and string
 * formatting.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmShopNewBean;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.List;

import com.belnovia.belnovia.business.order.confirmorder.ui.FormatHelper;

public class OrderConfirmMallAdapter extends RecyclerView.Adapter {
    /**
     * May be null, which getItemCount treats as empty. Each entry is one row, not one shop.
     */
    public List<OrderConfirmShopNewBean> shops;

    public Context context;

    public OrderConfirmMallAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallViewHolder mallViewHolder = (MallViewHolder) holder;
        // The row kind is read again from the data and matches the type the holder was created
        // for, so only views present in that layout are touched.
        switch (getItemViewType(position)) {
            // 店铺头部
            case 0:
                mallViewHolder.shopNameText.setText(shops.get(position).getShopName());
                // TextUtils.isEmpty counts null as empty, so a missing hint hides the text. Both
                // branches set visibility because holders are reused.
                if (TextUtils.isEmpty(shops.get(position).getDeliveryRangeHint())) {
                    mallViewHolder.shopRightText.setVisibility(View.GONE);
                } else {
                    mallViewHolder.shopRightText.setVisibility(View.VISIBLE);
                    mallViewHolder.shopRightText.setText(shops.get(position).getDeliveryRangeHint());
                }

                break;
            // 商品
            case 1:
                // The product image request carries a placeholder resource. The corner image below
                // uses a fresh builder, so none of these settings carry over to it.
                ImageLoaderOptions.Builder imgRequest = new ImageLoaderOptions.Builder();
                imgRequest.targetView = mallViewHolder.goodsImage;
                imgRequest.url = shops.get(position).getPicUrl();
                imgRequest.placeholderResId = R.drawable.app_goods_img_default;
                imgRequest.build().load();

                if (TextUtils.isEmpty(shops.get(position).getCornerImg())) {
                    mallViewHolder.cornerImage.setVisibility(View.GONE);
                } else {
                    mallViewHolder.cornerImage.setVisibility(View.VISIBLE);
                    imgRequest = new ImageLoaderOptions.Builder();
                    imgRequest.targetView = mallViewHolder.cornerImage;
                    imgRequest.url = shops.get(position).getCornerImg();
                    imgRequest.build().load();
                }
                if (TextUtils.isEmpty(shops.get(position).getGoodsTag())) {
                    mallViewHolder.productTagButton.setVisibility(View.GONE);
                } else {
                    mallViewHolder.productTagButton.setVisibility(View.VISIBLE);
                    mallViewHolder.productTagButton.setText(shops.get(position).getGoodsTag());
                }
                // An enable value of exactly 0 shows the tag text; any other value hides it.
                if (shops.get(position).getEnable() == 0) {
                    mallViewHolder.tagText.setVisibility(View.VISIBLE);
                } else {
                    mallViewHolder.tagText.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(shops.get(position).getGoodsRule())) {
                    mallViewHolder.ruleText.setVisibility(View.GONE);
                } else {
                    mallViewHolder.ruleText.setVisibility(View.VISIBLE);
                    mallViewHolder.ruleText.setText(shops.get(position).getGoodsRule());
                }
                // The ticket text appears only when useCardTicket is exactly 1, and is hidden for
                // every other value.
                if(shops.get(position).getUseCardTicket()==1){
                    mallViewHolder.ticketText.setVisibility(View.VISIBLE);
                }else{
                    mallViewHolder.ticketText.setVisibility(View.GONE);
                }

                // The name is set with an empty tag string.
                mallViewHolder.nameView.setContentAndTag(shops.get(position).getName(), "");
                // The price goes through centsToYuanSimple, and the result becomes the argument of
                // the shared pay-text format string.
                String price = StringUtil.centsToYuanSimple(shops.get(position).getPrice());
                mallViewHolder.priceText.setText(context.getString(R.string.order_detail_total_pay_text, price));
                mallViewHolder.numText.setText(FormatHelper.newBuilder("x").append(shops.get(position).getQty()).toString());
                List<OrderConfirmBean.ShopListBean.ItemListBean.GoodsExtServiceBean> goodsExtService = shops.get(position).getGoodsExtService();
                // 复用的视图需先清除旧的服务项
                mallViewHolder.serveLayout.removeAllViews();
                // Null and empty lists stop here with the container already emptied, so such goods
                // show no service rows.
                if (goodsExtService == null || goodsExtService.size() == 0) {
                    break;
                }
                for (int i = 0; i < goodsExtService.size(); i++) {
                    // Inflating with a null parent drops the item root's layout_ attributes, so
                    // addView gives it the container's default layout params.
                    View serveView = LayoutInflater.from(context).inflate(R.layout.app_confirm_order_serve_item, null);
                    TextView serveName = serveView.findViewById(R.id.tv_app_confirm_order_serve_dec);
                    TextView servePrice = serveView.findViewById(R.id.tv_app_confirm_order_serve_price);
                    serveName.setText(goodsExtService.get(i).getGoodsName());
                    String servePriceText = StringUtil.centsToYuanSimple(goodsExtService.get(i).getPrice());
                    // One string holds both the converted service price and that service's
                    // quantity.
                    servePrice.setText(context.getString(R.string.confirm_order_serve_price_num, servePriceText, goodsExtService.get(i).getQty()));
                    mallViewHolder.serveLayout.addView(serveView);
                }

                break;
            // 店铺合计
            case 2:
                // The coupon row appears only for a discount above 0; zero or a negative value
                // hides it, which also resets a recycled row.
                if (shops.get(position).getShopTotalDiscount() > 0) {
                    mallViewHolder.couponPriceRoot.setVisibility(View.VISIBLE);
                    String couponPrice = StringUtil.centsToYuanSimple(shops.get(position).getShopTotalDiscount());
                    mallViewHolder.couponPriceText.setText(context.getString(R.string.confirm_order_coupon_price, couponPrice));
                } else {
                    mallViewHolder.couponPriceRoot.setVisibility(View.GONE);
                }
                // The count and the total use separate format strings. The total amount goes
                // through centsToYuanSimple, like the unit price in the goods case.
                long totalQty = shops.get(position).getShopTotalQty();
                mallViewHolder.totalNumText.setText(context.getString(R.string.confirm_order_goods_total_count, totalQty));
                String totalPrice = StringUtil.centsToYuanSimple(shops.get(position).getShopTotalAmount());
                mallViewHolder.totalPriceText.setText(context.getString(R.string.order_detail_total_pay_text, totalPrice));
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A viewType outside 0 to 2 leaves view null, and RecyclerView.ViewHolder rejects a null
        // itemView with IllegalArgumentException.
        View view = null;

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.app_order_confirm_list_mall_shop, parent, false);
                break;
            case 1:
                view = inflater.inflate(R.layout.app_order_confirm_list_mall_item, parent, false);
                break;
            case 2:
                view = inflater.inflate(R.layout.app_order_confirm_list_mall_other, parent, false);
                break;
        }


        return new MallViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so getItemViewType and onBindViewHolder are never asked for
        // a position.
        return shops == null ? 0 : shops.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is no mapping: the bean's item type is the view type itself, so it must be 0, 1 or
        // 2 to match onCreateViewHolder.
        return shops.get(position).getItemType();
    }


    /**
     * Looks up every field in whichever layout it wraps. Fields whose id is absent from that
     * layout stay null, so each field may be used only under its own row kind.
     */
    public static class MallViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView shopNameText;
        public AppCompatTextView shopRightText;
        public AppCompatImageView goodsImage;
        public AppCompatImageView cornerImage;
        public AppCompatTextView tagText;
        public TagTextView nameView;
        public TextView ruleText;
        public TextView priceText;
        public TextView numText;
        public AppCompatTextView ticketText;
        public SuperButton productTagButton;
        public LinearLayoutCompat serveLayout;
        public TextView couponPriceText;
        public RelativeLayout couponPriceRoot;
        public TextView totalNumText;
        public TextView totalPriceText;

        public MallViewHolder(@NonNull View itemView) {
            super(itemView);
            shopNameText = itemView.findViewById(R.id.tv_app_order_confirm_shop_name);
            shopRightText = itemView.findViewById(R.id.tv_app_confirm_order_shop_right);
            goodsImage = itemView.findViewById(R.id.iv_app_confirm_order_mall_image);
            cornerImage = itemView.findViewById(R.id.iv_app_confirm_order_mall_corner_image);
            tagText = itemView.findViewById(R.id.tv_app_confirm_order_mall_tag);
            nameView = itemView.findViewById(R.id.tv_app_confirm_order_mall_name);
            ruleText = itemView.findViewById(R.id.tv_app_confirm_order_mall_rule);
            priceText = itemView.findViewById(R.id.tv_app_confirm_order_mall_price);
            numText = itemView.findViewById(R.id.tv_app_confirm_order_mall_num);
            ticketText = itemView.findViewById(R.id.tv_app_confirm_order_use_ticket);
            productTagButton = itemView.findViewById(R.id.tv_app_order_confirm_product_tag);
            serveLayout = itemView.findViewById(R.id.ll_app_confirm_order_serve);
            couponPriceRoot = itemView.findViewById(R.id.rl_app_order_coupon_price_root);
            couponPriceText = itemView.findViewById(R.id.tv_confirm_order_goods_coupon_price);
            totalNumText = itemView.findViewById(R.id.tv_app_order_goods_total_num);
            totalPriceText = itemView.findViewById(R.id.tv_app_order_goods_total_price);
        }
    }
}
