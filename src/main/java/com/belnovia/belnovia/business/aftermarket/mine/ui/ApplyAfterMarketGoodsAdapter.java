/*
 * Binds the goods rows of an after-sale application. Each row shows the goods' image, tag, name,
 * spec, price and quantity, plus any service add-ons, and a combination package also gets a nested
 * list of its sub-goods. The host assigns goodsList, and optionally countChangeListener, after
 * construction. The mode field and each bean's isQtyEditable decide whether a row shows an
 * editable quantity stepper or a read-only count. The stepper's cut, add and count listeners
 * receive this adapter, the row position and the holder, so quantity edits are handled in those
 * listener classes.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.shoppingcart.ui.ShoppingCartNumberController;
import com.belnovia.belnovia.widget.TagTextView;

import java.util.List;

/**
 * description : 申请售后的商品的进行适配
 */
public class ApplyAfterMarketGoodsAdapter extends RecyclerView.Adapter {
    //完成数量变化的回调
    public OnCountChangeListener countChangeListener;

    /**
     * Used both as the inflater context and for string lookups, so it must stay alive while rows
     * are bound.
     */
    public BaseActivity activity;
    /**
     * Assigned by the host after construction and read on every bind and count. While it is null
     * the list shows no rows. Binding indexes it directly by position, so it must not shrink
     * without the adapter being told.
     */
    public List<ConfirmReturnBean.ListBean> goodsList;
    //售后单的模式
    public int mode;


    /**
     * Leaves goodsList unset, so a new adapter reports zero items until the host assigns the list.
     */
    public ApplyAfterMarketGoodsAdapter(BaseActivity activity,int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), because RecyclerView attaches the row
        // itself.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.app_apply_after_market_goods, parent, false);
        return new GoodsViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }


    /**
     * Returns "" for a null or empty list. Otherwise it returns the rule-description prefix
     * followed by each spec value and a space. For example, values "Red" and "XL" give prefix +
     * "Red XL ", with a trailing space.
     */
    public final String buildSpecText(List<ConfirmReturnBean.ListBean.SkuSpecBean> skuSpecList) {
        if (skuSpecList == null || skuSpecList.size() == 0) {
            return "";
        }
        StringBuffer specText = new StringBuffer();
        specText.append(activity.getString(R.string.order_list_goods_rule_dec));
        for (int i = 0; i < skuSpecList.size(); i++) {
            specText.append(skuSpecList.get(i).getSpecValue());
            specText.append(" ");
        }
        return specText.toString();
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        ConfirmReturnBean.ListBean goodsBean = goodsList.get(position);
        //设置商品图片
        ImageLoaderOptions.Builder goodsImageBuilder = new ImageLoaderOptions.Builder();
        // The normal image view and the gift image view both load the same picUrl; the tag logic
        // below decides which of the two is visible.
        goodsImageBuilder.targetView = goodsViewHolder.goodsImage;
        goodsImageBuilder.imageUrl = goodsList.get(position).getPicUrl();
        goodsImageBuilder.errorResId = R.drawable.app_goods_img_default;
        goodsImageBuilder.build().load();

        ImageLoaderOptions.Builder giftImageBuilder = new ImageLoaderOptions.Builder();
        giftImageBuilder.targetView = goodsViewHolder.giftGoodsImage;
        giftImageBuilder.imageUrl = goodsList.get(position).getPicUrl();
        giftImageBuilder.errorResId = R.drawable.app_goods_img_default;
        giftImageBuilder.build().load();
        //设置商品标签
        List<RefundAfterMarketBean.ListBean.ItemListBean.TagBean> goodsTag = goodsBean.getGoodsTag();
        String giftTag = "";
        String goodsTagText = "";
        // Scans every tag and skips empty ones. A tag containing "赠品" becomes giftTag, and a later
        // match overwrites an earlier one. The first other non-empty tag becomes goodsTagText. For
        // example, tags ["新品", "赠品A", "热卖"] give giftTag "赠品A" and goodsTagText "新品".
        if (goodsTag != null && goodsTag.size() > 0) {
            for (RefundAfterMarketBean.ListBean.ItemListBean.TagBean tagBean : goodsTag) {
                if (TextUtils.isEmpty(tagBean.getTag())) {
                    continue;
                }
                if (tagBean.getTag().contains("赠品")) {
                    giftTag = tagBean.getTag();
                } else if (TextUtils.isEmpty(goodsTagText)) {
                    goodsTagText = tagBean.getTag();
                }
            }
        }
        if (TextUtils.isEmpty(giftTag)) {
            goodsViewHolder.goodsImage.setVisibility(View.VISIBLE);
            goodsViewHolder.giftGoodsImage.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the normal image's space in the layout while the
            // gift image is shown.
            goodsViewHolder.goodsImage.setVisibility(View.INVISIBLE);
            goodsViewHolder.giftGoodsImage.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(goodsTagText)){
            goodsViewHolder.tagButton.setVisibility(View.GONE);
        }else{
            goodsViewHolder.tagButton.setText(goodsTagText);
            goodsViewHolder.tagButton.setVisibility(View.VISIBLE);
        }
        //设置商品信息
        if (goodsBean.getCombineMainGoods() == 1) {
            // Every bind of a combination main item overwrites the bean's currentQty with its full
            // qty. The shared bean is changed, not just the view.
            goodsBean.setCurrentQty(goodsBean.getQty());
            //设置主商品
            goodsViewHolder.goodsName.setSuitCombination(true);
            goodsViewHolder.goodsName.setContentAndTag(goodsBean.getGoodsName(), "[组合装]");
            //设置子商品
            if (goodsBean.getSuit() != null && goodsBean.getSuit().size() > 0) {
                goodsViewHolder.subGoodsLayout.setVisibility(View.VISIBLE);
                // The holder may be recycled from another row, so old sub-goods views are cleared
                // before new ones are added.
                goodsViewHolder.subGoodsLayout.removeAllViews();
                for (int i = 0; i < goodsBean.getSuit().size(); i++) {
                    // Each sub-goods view is inflated without a parent and then added to
                    // subGoodsLayout below. The same name, image, spec, price and count steps as
                    // the main row are repeated per sub item.
                    View subGoodsView = LayoutInflater.from(activity).inflate(R.layout.app_apply_after_market_sub_goods, null);
                    AppCompatImageView subGoodsImage = subGoodsView.findViewById(R.id.iv_app_apply_after_market_gift_goods_image);
                    TagTextView subGoodsName = subGoodsView.findViewById(R.id.tv_app_apply_after_market_goods_name);
                    TextView subGoodsRule = subGoodsView.findViewById(R.id.tv_app_apply_after_market_goods_rule);
                    TextView subGoodsPrice = subGoodsView.findViewById(R.id.tv_app_apply_after_market_goods_price);
                    TextView subGoodsNum = subGoodsView.findViewById(R.id.tv_app_apply_after_market_goods_num);
                    subGoodsName.setContentAndTag(goodsBean.getSuit().get(i).getGoodsName(), "");
                    //设置子商品图片
                    ImageLoaderOptions.Builder subGoodsImageBuilder = new ImageLoaderOptions.Builder();
                    subGoodsImageBuilder.targetView = subGoodsImage;
                    subGoodsImageBuilder.imageUrl = goodsBean.getSuit().get(i).getPicUrl();
                    subGoodsImageBuilder.errorResId = R.drawable.app_goods_img_default;
                    subGoodsImageBuilder.build().load();
                    subGoodsRule.setText(buildSpecText(goodsBean.getSuit().get(i).getSkuSpec()));
                    subGoodsPrice.setText(activity.getString(R.string.goods_price_unit_symbol) + goodsBean.getSuit().get(i).getPrice());
                    subGoodsNum.setText("x" + goodsBean.getSuit().get(i).getCurrentQty());
                    goodsViewHolder.subGoodsLayout.addView(subGoodsView);
                    // This is set once per sub item, always to the first sub item's qty, the same
                    // limit the stepper uses.
                    goodsViewHolder.maxCountText.setText(TextFormatHelper.Builders.startWith("最多可申请").append(goodsBean.getSuit().get(0).getQty()).append("件").toString());
                }
            } else {
                goodsViewHolder.subGoodsLayout.setVisibility(View.GONE);
                // A combination package with no sub items falls back to its own qty for the limit
                // text.
                goodsViewHolder.maxCountText.setText(TextFormatHelper.Builders.startWith("最多可申请").append(goodsBean.getQty()).append("件").toString());
            }
        } else {
            goodsViewHolder.goodsName.setSuitCombination(false);
            // For ordinary goods, giftTag (possibly empty) is used as the name tag, so gift items
            // show their gift label next to the name.
            goodsViewHolder.goodsName.setContentAndTag(goodsBean.getGoodsName(), giftTag);
            goodsViewHolder.subGoodsLayout.setVisibility(View.GONE);
            goodsViewHolder.maxCountText.setText(TextFormatHelper.Builders.startWith("最多可申请").append(goodsList.get(position).getQty()).append("件").toString());
        }
        goodsViewHolder.goodsRule.setText(buildSpecText(goodsList.get(position).getSkuSpec()));
        goodsViewHolder.goodsPrice.setText(activity.getString(R.string.goods_price_unit_symbol) + goodsList.get(position).getPrice());
        // The "x" count shows currentQty. The read-only count in the non-editable branch shows qty
        // instead.
        goodsViewHolder.goodsNum.setText(TextFormatHelper.Builders.startWith("x").append(goodsList.get(position).getCurrentQty()).toString());
        //设置商品的服务条目
        if (goodsList.get(position).getGoodsExtService() != null && goodsList.get(position).getGoodsExtService().size() > 0) {
            goodsViewHolder.serviceLayout.setVisibility(View.VISIBLE);
            // Clears service rows left over from a recycled holder before adding this item's
            // services.
            goodsViewHolder.serviceLayout.removeAllViews();
            for (int i = 0; i < goodsList.get(position).getGoodsExtService().size(); i++) {
                View serviceView = LayoutInflater.from(activity).inflate(R.layout.app_apply_after_market_goods_service, null);
                TextView serviceText = (AppCompatTextView) serviceView.findViewById(R.id.tv_app_apply_after_market_goods_service);
                TextView servicePrice = (AppCompatTextView) serviceView.findViewById(R.id.tv_app_apply_after_market_goods_service_price);
                serviceText.setText(goodsList.get(position).getGoodsExtService().get(i).getGoodsName());
                // The service price is converted from cents by StringUtil.centsToYuanSimple and
                // formatted together with the service qty through a string resource.
                String centsToYuanSimple = StringUtil.centsToYuanSimple(goodsList.get(position).getGoodsExtService().get(i).getPrice());
                int qty = goodsList.get(position).getGoodsExtService().get(i).getQty();
                servicePrice.setText(activity.getString(R.string.confirm_order_serve_price_num, centsToYuanSimple, qty));
                goodsViewHolder.serviceLayout.addView(serviceView);
            }
        } else {
            goodsViewHolder.serviceLayout.setVisibility(View.GONE);
        }
        // Mode 1 always gives a read-only count. Any other mode shows the stepper only when the
        // bean's isQtyEditable is 1.
        if (mode != 1 && goodsBean.getIsQtyEditable() == 1) {
            //可编辑时显示数量选择框，隐藏只读的数量
            goodsViewHolder.numberController.setVisibility(View.VISIBLE);
            goodsViewHolder.applyNumText.setVisibility(View.GONE);
            //设置最大值
            int maxCount;
            //组合装且有子商品时，使用第一个子商品的qty，而不是组合装的qty
            int count;
            // Worked case: a combination package with qty 2 whose first sub item has qty 4 and
            // currentQty 3 gets a stepper limit of 4 and a starting count of 3.
            if (goodsBean.getCombineMainGoods() == 1 && goodsBean.getSuit() != null && goodsBean.getSuit().size() > 0) {
                maxCount = goodsBean.getSuit().get(0).getQty();
                count = goodsBean.getSuit().get(0).getCurrentQty();
            } else {
                maxCount = goodsList.get(position).getQty();
                count = goodsBean.getCurrentQty();
            }
            ShoppingCartNumberController numberController = goodsViewHolder.numberController;
            // The limit is set before the count, so the controller already holds this row's
            // maxCount when setCount runs.
            numberController.maxCount = maxCount;
            numberController.setCount(count);
            //减号监听器
            numberController.cutListener = new ApplyAfterMarketCutAddListener(ApplyAfterMarketGoodsAdapter.this, position, goodsViewHolder);
            //点击数量监听器
            numberController.countListener = new ApplyAfterMarketCountListener(ApplyAfterMarketGoodsAdapter.this, goodsViewHolder, maxCount, position);
            //加号监听器
            numberController.addListener = new ApplyAfterMarketCutAddListener(ApplyAfterMarketGoodsAdapter.this, position, goodsViewHolder);
        } else {
            goodsViewHolder.numberController.setVisibility(View.GONE);
            goodsViewHolder.applyNumText.setVisibility(View.VISIBLE);
            // The read-only branch shows the bean's full qty, not currentQty.
            goodsViewHolder.applyNumText.setText(TextFormatHelper.Builders.startWith("x").append(goodsList.get(position).getQty()).toString());
        }
    }

    /**
     * Looks up each row view once per inflation so binding only updates content. subGoodsLayout
     * and serviceLayout are refilled on each bind.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView goodsImage;
        public AppCompatImageView giftGoodsImage;
        public TagTextView goodsName;
        public TextView goodsRule;
        public TextView goodsPrice;
        public TextView goodsNum;
        public TextView applyNumText;
        public TextView maxCountText;
        public ShoppingCartNumberController numberController;
        public LinearLayoutCompat serviceLayout;
        public LinearLayoutCompat subGoodsLayout;
        public SuperButton tagButton;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            tagButton = itemView.findViewById(R.id.tv_app_product_tag);
            goodsImage = itemView.findViewById(R.id.iv_app_apply_after_market_goods_image);
            giftGoodsImage = itemView.findViewById(R.id.iv_app_apply_after_market_gift_goods_image);
            goodsName = itemView.findViewById(R.id.tv_app_apply_after_market_goods_name);
            goodsRule = itemView.findViewById(R.id.tv_app_apply_after_market_goods_rule);
            goodsPrice = itemView.findViewById(R.id.tv_app_apply_after_market_goods_price);
            goodsNum = itemView.findViewById(R.id.tv_app_apply_after_market_goods_num);
            maxCountText = itemView.findViewById(R.id.tv_max_count);
            applyNumText = itemView.findViewById(R.id.tv_app_apply_after_market_apply_num);
            numberController = itemView.findViewById(R.id.nc_app_apply_after_market_number_controller);
            serviceLayout = itemView.findViewById(R.id.ll_app_apply_after_market_goods_service);
            subGoodsLayout = itemView.findViewById(R.id.ll_app_apply_after_market_sub_goods);
        }
    }

    /**
     * Callback type of countChangeListener. It takes no arguments, so it carries neither a
     * position nor a count.
     */
    public interface OnCountChangeListener {
        void onCountChange();
    }
}
