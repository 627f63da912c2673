/*
 * Binds the after-sales goods rows: each row shows the item picture or a gift-style picture, the
 * name with a combination or gift tag, an optional custom tag, a spec line, price, quantity and
 * any value-added services. goodsList is a public field assigned by the owner; every bind reads it
 * by position, and the row count is zero while it is null. Rows are recycled holders, so the bind
 * sets most visibilities both ways and clears the service container before refilling it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.widget.TagTextView;

import textbuffer.StringBufferFactory;
import util.StringBuilderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 售后详情-商品列表的数据适配器
 */
public class AfterMarketDetailGoodsAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Assigned from outside; after replacing or changing it the RecyclerView only redraws once the
     * owner calls a notify method.
     */
    public ArrayList<AfterMarketDetailBean.GoodsInfoBean> goodsList;

    public AfterMarketDetailGoodsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so the row gets parent-compatible layout
        // params and RecyclerView attaches it itself.
        View ui = LayoutInflater.from(context).inflate(R.layout.app_after_market_detail_goods, parent, false);
        return new GoodsViewHolder(ui);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        //商品图片
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = viewHolder.goodsImage;
        builder.url = goodsList.get(position).getPicUrl();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        new ImageLoaderOptions(builder).load();
        //赠品图片
        ImageLoaderOptions.Builder giftBuilder = new ImageLoaderOptions.Builder();
        // The gift image loads the same picUrl as the normal image; the two differ only in which
        // one is made visible below.
        giftBuilder.targetView = viewHolder.giftGoodsImage;
        giftBuilder.url = goodsList.get(position).getPicUrl();
        giftBuilder.placeholderResId = R.drawable.app_goods_img_default;
        com.tencent.liteav.beauty.g_2.g(giftBuilder);

        //标签
        List<OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTag = goodsList.get(position).getGoodsTag();
        String giftPL = "";
        String productTag = "";
        // Each non-empty tag containing the gift word overwrites giftPL, so the last one wins,
        // while productTag keeps only the first other tag. Example: tags ["new", "赠品A", "hot",
        // "赠品B"] give productTag "new" and giftPL "赠品B"; a null or empty list leaves both empty.
        if (goodsTag != null && goodsTag.size() > 0) {
            for (OrderDetailBean.ShopListBean.ItemListBean.GoodsTagBean s : goodsTag) {
                if (!TextUtils.isEmpty(s.getTag())) {
                    if (s.getTag().contains("赠品")) {
                        giftPL = s.getTag();
                    } else {
                        if (TextUtils.isEmpty(productTag)) {
                            productTag = s.getTag();
                        }
                    }
                }
            }
        }

        //设置显示图片
        if (TextUtils.isEmpty(giftPL)) {
            viewHolder.goodsImage.setVisibility(View.VISIBLE);
            viewHolder.giftGoodsImage.setVisibility(View.GONE);
        } else {
            // With a gift tag the normal picture keeps its space as INVISIBLE while the gift
            // picture is shown.
            viewHolder.goodsImage.setVisibility(View.INVISIBLE);
            viewHolder.giftGoodsImage.setVisibility(View.VISIBLE);
        }

        //商品名称
        if (goodsList.get(position).getCombineMainGoods() == 1) {
            //设置显示组合装标 true表示需要组合装标签
            viewHolder.goodsNameText.setSuitCombination(true);
            // A combination main item shows the combination tag in place of any gift tag; its
            // picture visibility stays as the gift check set it and the separator params are not
            // touched in this branch.
            viewHolder.goodsNameText.setContentAndTag(goodsList.get(position).getGoodsName(), "[组合装]");
        } else {//单品
            viewHolder.goodsNameText.setSuitCombination(false);
            // Single items show the gift tag text, which is empty when the item has none.
            viewHolder.goodsNameText.setContentAndTag(goodsList.get(position).getGoodsName(), giftPL);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.separationLine.getLayoutParams();
            // Suit child items always show the gift-style picture, overriding the gift check
            // above, and get a 1dp separator indented 16dp; other single items get the normal
            // picture and a 10dp separator with no indent.
            if (goodsList.get(position).getIsSuitChildGoods() == 1) {//组合装子商品
                //显示赠品图片
                viewHolder.goodsImage.setVisibility(View.INVISIBLE);
                viewHolder.giftGoodsImage.setVisibility(View.VISIBLE);
                //设置分割线
                layoutParams.height = UiUtil.dp2px(context, 1.0F);
                layoutParams.leftMargin = UiUtil.dp2px(context, 16.0F);
            } else {
                //显示图片
                viewHolder.goodsImage.setVisibility(View.VISIBLE);
                viewHolder.giftGoodsImage.setVisibility(View.GONE);
                //设置分割线
                layoutParams.height = UiUtil.dp2px(context, 10.0F);
                layoutParams.leftMargin = UiUtil.dp2px(context, 0.0F);
            }
        }

        //个性化标签
        if (!TextUtils.isEmpty(productTag) && TextUtils.isEmpty(giftPL)) {
            // The custom tag is shown only when the row has one and has no gift tag.
            viewHolder.productTagButton.setText(productTag);
            viewHolder.productTagButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.productTagButton.setVisibility(View.GONE);
        }

        //商品规格，没有规格时不显示
        String specValue = "";
        List<AfterMarketDetailBean.GoodsInfoBean.SkuSpecBean> skuSpec = goodsList.get(position).getSkuSpec();
        if (skuSpec != null && skuSpec.size() != 0) {
            // Example: spec values red and XL build "规格：red XL " with a trailing space; a null or
            // empty spec list leaves specValue empty.
            StringBuffer stringBuffer = StringBufferFactory.newStringBuffer("规格：");
            for (int i = 0; i < skuSpec.size(); i++) {
                stringBuffer.append(skuSpec.get(i).getSpecValue()).append(" ");
            }
            specValue = stringBuffer.toString();
        }

        if (TextUtils.isEmpty(specValue)) {
            // INVISIBLE rather than GONE keeps the spec line's space in the row layout.
            viewHolder.goodsRuleText.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.goodsRuleText.setVisibility(View.VISIBLE);
            viewHolder.goodsRuleText.setText(specValue);
        }

        //商品价格
        viewHolder.priceText.setText(context.getString(R.string.goods_price_unit_symbol) + goodsList.get(position).getPrice());
        // Quantity shows as x followed by getQty, e.g. x2; the price line above appends getPrice
        // to the currency symbol as it is, while service prices below go through centsToYuanSimple
        // first.
        viewHolder.numText.setText(StringBuilderUtils.newBuilderFromString("x").append(goodsList.get(position).getQty()).toString());
        if (goodsList.get(position).getGoodsExtService() != null && goodsList.get(position).getGoodsExtService().size() > 0) {
            viewHolder.serviceLayout.setVisibility(View.VISIBLE);
            // A recycled holder still has the previous row's service views, so the container is
            // cleared before refilling; otherwise services would pile up across binds.
            viewHolder.serviceLayout.removeAllViews();
            for (int i = 0; i < goodsList.get(position).getGoodsExtService().size(); i++) {
                // Inflated with a null parent, so the XML root's layout params are dropped and
                // addView gives the child the container's default params.
                View childView = LayoutInflater.from(context).inflate(R.layout.app_apply_after_market_goods_service, null);
                AppCompatTextView tvTitle = childView.findViewById(R.id.tv_app_apply_after_market_goods_service);
                AppCompatTextView tvPrice = childView.findViewById(R.id.tv_app_apply_after_market_goods_service_price);
                tvTitle.setText(goodsList.get(position).getGoodsExtService().get(i).getGoodsName());
                String price = StringUtil.centsToYuanSimple(goodsList.get(position).getGoodsExtService().get(i).getPrice());
                int qty = goodsList.get(position).getGoodsExtService().get(i).getQty();
                // The format string gets the converted price and the quantity as its two
                // arguments.
                tvPrice.setText(context.getString(R.string.confirm_order_serve_price_num, price, qty));
                viewHolder.serviceLayout.addView(childView);
            }
        } else {
            // Hidden when the service list is null or empty; earlier children are not removed
            // here, only hidden.
            viewHolder.serviceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Description：商品的ViewHolder
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        //标签
        public SuperButton productTagButton;
        //商品图片
        public AppCompatImageView goodsImage;
        //赠品图片
        public AppCompatImageView giftGoodsImage;
        //商品名称
        public TagTextView goodsNameText;
        //商品规格
        public TextView goodsRuleText;
        //商品价格
        public TextView priceText;
        //商品数量
        public TextView numText;
        //增值服务列表
        public LinearLayoutCompat serviceLayout;
        //分隔线
        public View separationLine;

        /**
         * Looks every row view up once so binding does not repeat findViewById; a missing id
         * leaves its field null.
         */
        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            productTagButton = itemView.findViewById(R.id.tv_app_order_detail_product_tag);
            goodsImage = itemView.findViewById(R.id.iv_app_after_market_detail_goods_image);
            giftGoodsImage = itemView.findViewById(R.id.iv_app_after_market_detail_gift_goods_image);
            goodsNameText = itemView.findViewById(R.id.tv_app_apply_after_market_goods_name);
            goodsRuleText = itemView.findViewById(R.id.tv_app_apply_after_market_goods_rule);
            priceText = itemView.findViewById(R.id.tv_app_after_market_detail_goods_price);
            numText = itemView.findViewById(R.id.tv_app_after_market_detail_goods_num);
            serviceLayout = itemView.findViewById(R.id.ll_app_apply_after_market_goods_service);
            separationLine = itemView.findViewById(R.id.v_separation_line);
        }
    }
}
