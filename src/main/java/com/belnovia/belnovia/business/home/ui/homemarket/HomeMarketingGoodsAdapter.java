package com.belnovia.belnovia.business.home.ui.homemarket;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.TwoLinesTagView;

/**
 * Binds one goods cell: image, name with an optional new-goods tag, the first promotion label, a
 * struck-through marking price and the selling or points price. A click opens the goods detail
 * page. layoutStyle picks among three price presentations: 1, 2, and any other value, with 3 and
 * the rest differing only in how the empty score tag is hidden. backgroundColor tints the root row
 * unless it holds the no-color value.
 */
public class HomeMarketingGoodsAdapter extends BaseQuickAdapter<HomeCommonMarketBean.ListBean, BaseViewHolder> {

    /**
     * Not set by the constructor, so it stays 0 and uses the default branch until a caller assigns
     * it.
     */
    public int layoutStyle;
    public int backgroundColor;

    /**
     * The layout resource comes from the caller, and the adapter starts with no data.
     */
    public HomeMarketingGoodsAdapter(int layoutResId, int backgroundColor) {
        super(layoutResId, null);
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final void convert(BaseViewHolder helper, HomeCommonMarketBean.ListBean data) {
        LinearLayout rootLl = helper.getView(R.id.root_ll);
        // 10086 means no custom background color
        if (rootLl!=null&&backgroundColor != 10086) {
            rootLl.setBackgroundColor(backgroundColor);
        }
        ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
        builder.targetView = helper.getView(R.id.iv_goods_list);
        builder.url = data.getImgUrl();
        builder.placeholderResId = R.drawable.app_goods_img_default;
        builder.build().load();
        TwoLinesTagView goodsName = helper.getView(R.id.tv_goods_name);
        String content = data.getGoodsName();
        TextView goodsTag = helper.getView(R.id.tv_exchange_score);
        boolean isCoupons = false;
        String tagStr = "";
        // Only the first promotion supplies the tag text and decides whether the coupon badge
        // shows.
        if (data.getPromotions() != null && data.getPromotions().size() > 0) {
            HomeGoodListBean.PromotionsBean promotionsBean = data.getPromotions().get(0);
            tagStr = promotionsBean.getLabel();
            isCoupons = TextUtils.equals("youhuiquan001", promotionsBean.getPromotionsType());
        }
        //商品标签位操作
        View tagContainer = helper.getView(R.id.cons_tag);
        View coupons = helper.getView(R.id.tv_tag_coupons);
        TextView tag = helper.getView(R.id.tv_tag_content);
        if (TextUtils.isEmpty(tagStr)) {
            // INVISIBLE keeps the tag row's space. Style 1 switches it to GONE further down.
            tagContainer.setVisibility(View.INVISIBLE);
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            tag.setText(tagStr);
            coupons.setVisibility(isCoupons ? View.VISIBLE : View.GONE);
        }
        //显示划线价
        if (StringUtil.isGreaterThan(data.getMarkingPrice(), data.getSellingPrice())) {
            helper.setText(R.id.tv_goods_list_line_price, "¥" + data.getMarkingPrice());
            helper.setVisible(R.id.tv_goods_list_line_price, true);
        } else {
            helper.setVisible(R.id.tv_goods_list_line_price, false);
        }
        ((TextView) helper.getView(R.id.tv_goods_list_line_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (layoutStyle == 1) {
            if (TextUtils.isEmpty(tagStr)) {
                tagContainer.setVisibility(View.GONE);
            }
            goodsName.setTextAndTag(content, data.getIsNewGoods() == 1 ? "新品" : "", false);
            // Example: score 200, empty exchange price and selling "59" show "200积分+" and "59".
            if (data.getExchangeScore() > 0) {
                String exchangePrice = data.getExchangePrice();
                if (TextUtils.isEmpty(exchangePrice)) {
                    exchangePrice = data.getSellingPrice();
                }
                helper.setText(R.id.tv_exchange_score, data.getExchangeScore() + "积分+");
                helper.setText(R.id.tv_goods_list_price, exchangePrice);
            } else {
                helper.setText(R.id.tv_exchange_score, "");
                helper.setText(R.id.tv_goods_list_price, data.getSellingPrice());
            }
        } else if (layoutStyle == 2) {
            goodsName.setTextAndTag(content, data.getIsNewGoods() == 1 ? "新品" : "", false);
            if (data.getExchangeScore() > 0) {
                helper.setGone(R.id.tv_goods_list_line_price, false);
                String exchangePrice = data.getExchangePrice();
                if (TextUtils.isEmpty(exchangePrice)) {
                    exchangePrice = data.getSellingPrice();
                }
                helper.setText(R.id.tv_goods_list_price, exchangePrice);
                // Example: score 200 gives "200积分+¥". The first three characters ("200") get 16dp
                // and the rest get 10dp. dp2px converts to pixels, which AbsoluteSizeSpan(int)
                // expects.
                String tagScore = data.getExchangeScore() + "积分+¥";
                String tagContent = data.getExchangeScore() + "";
                SpannableStringBuilder builder1 = new SpannableStringBuilder(tagScore);
                builder1.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(mContext, 16.0F)), 0, tagContent.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(mContext, 10.0F)), tagContent.length(), tagScore.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                goodsTag.setText(builder1);
            } else {
                goodsTag.setText("¥");
                // setTextSize(float) is in sp, so the "¥" label shows at 10sp.
                goodsTag.setTextSize(10.0F);
                helper.setText(R.id.tv_goods_list_price, data.getSellingPrice());
            }
        } else {
            // Styles other than 1 and 2 pass true as the tag flag and shrink the name text.
            goodsName.setTextAndTag(content, data.getIsNewGoods() == 1 ? "新品" : "", true);
            goodsName.setTextSize(11, 10);
            if (data.getExchangeScore() > 0) {
                helper.setGone(R.id.tv_goods_list_line_price, false);
                String exchangePrice = data.getExchangePrice();
                if (TextUtils.isEmpty(exchangePrice)) {
                    exchangePrice = data.getSellingPrice();
                }
                goodsTag.setVisibility(View.VISIBLE);
                goodsTag.setText(data.getExchangeScore() + "积分");
                String tagContent = "+¥";
                // Example: exchange price "59" gives "+¥59". "+¥" is rendered at 10dp and "59" at
                // 13dp.
                String price = tagContent + exchangePrice;
                SpannableStringBuilder builder1 = new SpannableStringBuilder(price);
                builder1.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(mContext, 10.0F)), 0, tagContent.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(mContext, 13.0F)), tagContent.length(), price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_goods_list_price, builder1);
            } else {
                // Style 3 blanks the score tag but keeps its space, and the other styles remove
                // it.
                if (layoutStyle == 3) {
                    goodsTag.setText("");
                } else {
                    goodsTag.setVisibility(View.GONE);
                }
                // Example: selling "79" gives "¥79". The "¥" spans index 0 to 1 at 10dp, and the
                // digits get 13dp.
                String price = "¥" + data.getSellingPrice();
                SpannableStringBuilder builder1 = new SpannableStringBuilder(price);
                builder1.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(mContext, 10.0F)), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(new AbsoluteSizeSpan(UiUtil.dp2px(mContext, 13.0F)), 1, price.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_goods_list_price, builder1);
            }
        }
        // A new listener is set on every bind, so it captures this item's data. Home-making goods
        // open the H5 detail URL with the spuId. Points goods open native detail by event type,
        // and all others open native detail by activity type with an empty type.
        helper.getView(R.id.id_item_home_control_panel_container_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("homemaking".equals(data.getSource())) {
                    String url_h5 = H5Path.goodsDetailUrl + data.getSpuId();
                    WebActivityJumpProxy.start(mContext, url_h5);
                } else {
                    if (TextUtils.equals("jifen001", data.getEventType())) {
                        GoodsDetailActivity.startByEventType("jifen001", data.getShopGoodsId());
                    } else {
                        GoodsDetailActivity.startByActivityType("", data.getShopGoodsId());
                    }
                }
            }
        });
    }
}
