/*
 * Dialog that shows a scrollable list of the goods in an order confirmation. The caller must
 * assign goodsList before the view is created, because onViewCreated hands that same list to the
 * adapter and reads its size for the count text. onCreateView drops the title bar and inflates the
 * layout. onActivityCreated then makes the window transparent, full width and pinned to the
 * bottom. For each row, GoodsListAdapter works out gift and ordinary tags, combination-pack
 * display, spec text, price and extra-service rows from one item.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderConfirmBean;
import com.belnovia.belnovia.widget.TagTextView;

import util.StringBuilderUtils;

import java.util.List;

public class OrderGoodsListDialog extends DialogFragment {

    /**
     * Item count reported when the adapter has no list.
     */
    public static final int DEFAULT_VALUE = 0;

    public AppCompatTextView goodsCountText;

    public GoodsListAdapter goodsAdapter;

    /**
     * Must be set before the view is created; the adapter's items point to this same list, and
     * rows read from both.
     */
    public List<OrderConfirmBean.ShopListBean.ItemListBean> goodsList;

    public RecyclerView goodsRecyclerView;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The title feature is requested here because it must be requested before the dialog's
        // content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.app_confirm_order_goods_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IconFontTextView closeImage = view.findViewById(R.id.tv_app_order_confirm_goods_close);
        goodsCountText = view.findViewById(R.id.tv_app_order_confirm_goods_num);
        goodsRecyclerView = view.findViewById(R.id.rv_app_order_confirm_goods_list);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsAdapter = new GoodsListAdapter();
        goodsRecyclerView.setAdapter(goodsAdapter);
        // The adapter shares this list instead of a copy, so later changes to goodsList show up
        // after another notify.
        goodsAdapter.items = goodsList;
        goodsAdapter.notifyDataSetChanged();
        // The count shown is goodsList.size(); a null goodsList throws here.
        goodsCountText.setText(getActivity().getString(R.string.confirm_order_goods_num,
                goodsList.size()));
        // The close icon's click is handed to DialogButtonClickListener with code 3.
        closeImage.setOnClickListener(new DialogButtonClickListener(this, 3));
    }

    /**
     * Takes its data from the items field, which onViewCreated assigns directly before calling
     * notifyDataSetChanged.
     */
    public class GoodsListAdapter extends RecyclerView.Adapter {

        public List<OrderConfirmBean.ShopListBean.ItemListBean> items;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_confirm_order_goods_list, parent, false);
            return new GoodsListViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            GoodsListViewHolder goodsViewHolder = (GoodsListViewHolder) holder;
            // Rows read from both items and goodsList at the same position, which relies on the
            // two fields holding the same list.
            OrderConfirmBean.ShopListBean.ItemListBean item = items.get(position);
            // 设置图片
            ImageLoaderOptions.Builder optionBuilder = new ImageLoaderOptions.Builder();
            optionBuilder.imageView = goodsViewHolder.goodsImage;
            optionBuilder.url = items.get(position).getPicUrl();
            optionBuilder.placeholderResId = R.drawable.app_goods_img_default;
            optionBuilder.build().load();
            // The gift image loads the same picture URL as the goods image; only one of the two is
            // visible at a time.
            ImageLoaderOptions.Builder giftOptionBuilder = new ImageLoaderOptions.Builder();
            giftOptionBuilder.imageView = goodsViewHolder.giftImage;
            giftOptionBuilder.url = items.get(position).getPicUrl();
            giftOptionBuilder.placeholderResId = R.drawable.app_goods_img_default;
            giftOptionBuilder.build().load();
            List<OrderConfirmBean.ShopListBean.ItemListBean.GoodsTagBean> goodsTag =
                    item.getGoodsTag();
            // Tags are sorted into one gift tag and one ordinary tag. A tag containing "赠品"
            // becomes giftTag, so the last such tag wins. Otherwise only the first non-empty tag
            // is kept in tag. For example, tags A, "赠品 B" and C give tag A and giftTag "赠品 B".
            // Empty tags are skipped.
            String giftTag = "";
            String tag = "";
            if (goodsTag != null && goodsTag.size() > 0) {
                for (OrderConfirmBean.ShopListBean.ItemListBean.GoodsTagBean goodsTagBean :
                        goodsTag) {
                    if (TextUtils.isEmpty(goodsTagBean.getTag())) {
                        continue;
                    }
                    if (goodsTagBean.getTag().contains("赠品")) {
                        giftTag = goodsTagBean.getTag();
                    } else {
                        if (TextUtils.isEmpty(tag)) {
                            tag = goodsTagBean.getTag();
                        }
                    }
                }
            }
            // With no gift tag the goods image shows and the gift image is removed. With a gift
            // tag the goods image is made INVISIBLE, which keeps its space, and the gift image is
            // shown.
            if (TextUtils.isEmpty(giftTag)) {
                // 未含赠品标签
                goodsViewHolder.goodsImage.setVisibility(View.VISIBLE);
                goodsViewHolder.giftImage.setVisibility(View.GONE);
            } else {
                goodsViewHolder.goodsImage.setVisibility(View.INVISIBLE);
                goodsViewHolder.giftImage.setVisibility(View.VISIBLE);
            }
            // The tag button shows only when an ordinary tag exists and there is no gift tag; a
            // gift tag hides it even when an ordinary tag is present.
            if (TextUtils.isEmpty(tag) || !TextUtils.isEmpty(giftTag)) {
                goodsViewHolder.tagButton.setVisibility(View.GONE);
            } else {
                goodsViewHolder.tagButton.setText(tag);
                goodsViewHolder.tagButton.setVisibility(View.VISIBLE);
            }
            // The default quantity text is "x" followed by the quantity, for example "x2"; a
            // combination child overwrites it below.
            goodsViewHolder.numText.setText(StringBuilderUtils.newBuilderFromString("x")
                    .append(items.get(position).getQty())
                    .toString());
            // A main combination item shows its name with the "[组合装]" marker and its suit discount
            // converted from cents to yuan. Its spec line is made INVISIBLE rather than GONE, so
            // it still takes up space.
            if (item.getCombineMainGoods() == 1) {
                // 设置组合装
                goodsViewHolder.nameText.setSuitCombination(true);
                goodsViewHolder.nameText.setContentAndTag(
                        item.getName(), "[组合装]");
                goodsViewHolder.suitDiscountText.setText(StringBuilderUtils.newBuilderFromString("组合装省 ¥ ")
                        .append(StringUtil.centsToYuan(item.getSuitDiscountAmount()))
                        .toString());
                goodsViewHolder.suitDiscountText.setVisibility(View.VISIBLE);
                goodsViewHolder.ruleText.setVisibility(View.INVISIBLE);
            } else {
                goodsViewHolder.nameText.setSuitCombination(false);
                goodsViewHolder.nameText
                        .setContentAndTag(item.getName(), giftTag);
                // For ordinary items, the spec line is a prefix string followed by each spec value
                // plus a space; specs "Red" and "XL" give the prefix then "Red XL ". A null or
                // empty spec list clears the text, so a recycled row does not keep old specs.
                AppCompatTextView rule = goodsViewHolder.ruleText;
                List<OrderConfirmBean.ShopListBean.ItemListBean.SkuSpecsBean> ruleList =
                        goodsList.get(position).getSkuSpec();
                if (ruleList != null && ruleList.size() != 0) {
                    StringBuffer ruleText = new StringBuffer();
                    ruleText.append(getActivity().getString(R.string.order_list_goods_rule_dec));
                    for (int i = 0; i < ruleList.size(); i++) {
                        ruleText.append(ruleList.get(i).getSpecValue());
                        ruleText.append(" ");
                    }
                    rule.setText(ruleText.toString());
                } else {
                    rule.setText("");
                }
                goodsViewHolder.suitDiscountText.setVisibility(View.GONE);
                goodsViewHolder.ruleText.setVisibility(View.VISIBLE);
                // A combination child always shows the gift image and replaces the quantity text
                // with quantity plus "件/组". Other items redo the gift-tag image choice made above.
                if (item.getIsSuitChildGoods() == 1) {
                    // 组合装子商品
                    goodsViewHolder.goodsImage.setVisibility(View.INVISIBLE);
                    goodsViewHolder.giftImage.setVisibility(View.VISIBLE);
                    goodsViewHolder.numText.setText(items.get(position).getQty() + "件/组");
                } else {
                    goodsViewHolder.goodsImage.setVisibility(
                            TextUtils.isEmpty(giftTag) ? View.VISIBLE : View.INVISIBLE);
                    goodsViewHolder.giftImage.setVisibility(
                            TextUtils.isEmpty(giftTag) ? View.GONE : View.VISIBLE);
                }
            }
            // The price is converted from cents to yuan and placed into a formatted string
            // resource.
            String price = StringUtil.centsToYuanSimple(goodsList.get(position).getPrice());
            goodsViewHolder.priceText.setText(getActivity().getString(R.string
                    .order_detail_total_pay_text, price));
            goodsViewHolder.discountText.setText(items.get(position).getDiscountDisplay());
            // Service rows are cleared before being added because holders are recycled. Without
            // this, a reused row would keep the previous item's services. Each row shows the
            // service name, its price in yuan and its quantity.
            if (items.get(position).getGoodsExtService() != null
                    && items.get(position).getGoodsExtService().size() != 0) {
                goodsViewHolder.serviceLayout.setVisibility(View.VISIBLE);
                goodsViewHolder.serviceLayout.removeAllViews();
                for (int i = 0; i < items.get(position).getGoodsExtService().size(); i++) {
                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout
                            .app_confirm_order_serve_item, null);
                    AppCompatTextView text = itemView.findViewById(R.id
                            .tv_app_confirm_order_serve_dec);
                    AppCompatTextView servicePriceText = itemView.findViewById(R.id
                            .tv_app_confirm_order_serve_price);
                    text.setText(items.get(position).getGoodsExtService().get(i).getGoodsName());
                    String priceData = StringUtil.centsToYuanSimple(items.get(position)
                            .getGoodsExtService().get(i).getPrice());
                    servicePriceText.setText(getActivity().getString(R.string
                            .confirm_order_serve_price_num, priceData, items.get(position)
                            .getGoodsExtService().get(i).getQty()));
                    goodsViewHolder.serviceLayout.addView(itemView);
                }
            } else {
                goodsViewHolder.serviceLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public final int getItemCount() {
            // A null items list reports 0 rows instead of throwing.
            return items == null ? DEFAULT_VALUE : items.size();
        }

        /**
         * Looks up every child view of one row once, in the constructor, so onBindViewHolder only
         * sets values on them.
         */
        public class GoodsListViewHolder extends RecyclerView.ViewHolder {

            public AppCompatImageView giftImage;

            public AppCompatImageView goodsImage;

            public TagTextView nameText;

            public AppCompatTextView ruleText;

            public AppCompatTextView suitDiscountText;

            public AppCompatTextView priceText;

            public AppCompatTextView discountText;

            public AppCompatTextView numText;

            public LinearLayoutCompat serviceLayout;

            public SuperButton tagButton;

            public GoodsListViewHolder(@NonNull View itemView) {
                super(itemView);
                giftImage = itemView.findViewById(R.id.iv_app_order_goods_list_gift_img);
                goodsImage = itemView.findViewById(R.id.iv_app_order_goods_list_img);
                nameText = itemView.findViewById(R.id.tv_app_order_goods_list_name);
                ruleText = itemView.findViewById(R.id.tv_app_order_goods_list_rule);
                suitDiscountText = itemView.findViewById(R.id
                        .tv_app_order_goods_list_suit_discount_amount);
                priceText = itemView.findViewById(R.id.tv_app_order_goods_list_price);
                discountText = itemView.findViewById(R.id.tv_app_order_goods_list_lose);
                numText = itemView.findViewById(R.id.tv_app_order_goods_list_num);
                serviceLayout = itemView.findViewById(R.id.ll_app_order_goods_list_server);
                tagButton = itemView.findViewById(R.id.tv_app_order_list_goods_tag);
            }

        }

    }

    /**
     * The window is set up here, after the dialog exists. The transparent background lets the
     * layout's own shape show. Width is set to MATCH_PARENT both through setLayout and again on
     * the attributes, with bottom gravity, so the dialog spans the screen and rests at its bottom
     * edge.
     */
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }
}
