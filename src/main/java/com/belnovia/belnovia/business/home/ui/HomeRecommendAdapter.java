/*
 * Shows recommended goods in a multi-type list of product cards plus a "more" entry.
 * registerItemProviders adds both providers, and getItemType routes each ListBean by its
 * isMoreButton flag. Card binding picks one of two price layouts, depending on whether the item
 * has a positive exchange score. It shows a struck-through marking price only when that price
 * compares greater than the price actually shown.
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.widget.TagTextView;

import app.text.LogUtils;

import java.util.List;

public class HomeRecommendAdapter extends MultipleItemRvAdapter {
    /**
     * Must match the values returned by getItemViewType in the two providers, or getItemType sends
     * entries to no provider.
     */
    private static final int TYPE_DATA = 1;
    private static final int TYPE_MORE = 2;

    public class SeckGoodsItemProvider extends BaseItemProvider<HomeCommonMarketBean.ListBean, BaseViewHolder> {

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_recommend_content;
        }

        @Override
        public final int getItemViewType() {
            return TYPE_DATA;
        }

        @Override
        public final void convert(BaseViewHolder helper, HomeCommonMarketBean.ListBean data, int position) {
            TagTextView tvName = helper.getView(R.id.tv_app_home_seckill_name);
            // Only the first tag is shown beside the name; a null or empty tag list passes an
            // empty string instead.
            tvName.setContentAndTag(data.getGoodsName(),
                    (data.getTags() != null && data.getTags().size() > 0) ? data.getTags().get(0) : "");
            // A positive exchange score selects the points layout; zero or a negative score falls
            // through to the plain selling price.
            if (data.getExchangeScore() > 0) {
                String exchangePrice = data.getExchangePrice();
                // Fallback example: an exchange price of "" with a selling price of "59" makes
                // "59" the price shown alongside the points.
                if (TextUtils.isEmpty(exchangePrice))
                    exchangePrice = data.getSellingPrice();
                UiUtil.setPriceTextWithPoints(context, helper.getView(R.id.tv_app_home_seckill_price),
                        exchangePrice, 12, 10, 10, data.getExchangeScore());

                // The marking price is compared with the exchange price actually displayed. When
                // StringUtil.isGreaterThan returns false, the view is hidden, so a recycled view
                // never keeps a previous item's value.
                if (StringUtil.isGreaterThan(data.getMarkingPrice(), exchangePrice)) {
                    helper.setText(R.id.tv_app_home_seckill_market_price, LogUtils.newBuilderFromString("￥").append(data.getMarkingPrice()).toString());
                    TextView textView = helper.getView(R.id.tv_app_home_seckill_market_price);
                    Paint paint = textView.getPaint();
                    // setFlags replaces the existing paint flags, which is why anti-aliasing is
                    // switched on again on the next line.
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    paint.setAntiAlias(true);//抗锯齿
                    helper.setVisible(R.id.tv_app_home_seckill_market_price, true);

                } else {
                    helper.setVisible(R.id.tv_app_home_seckill_market_price, false);
                }
            } else {
                // Without points, only the selling price is shown.
                UiUtil.setPriceText(context, helper.getView(R.id.tv_app_home_seckill_price),
                        data.getSellingPrice(),
                        16, 12);

                // Same marking-price rule as in the points branch, but compared with the selling
                // price.
                if (StringUtil.isGreaterThan(data.getMarkingPrice(), data.getSellingPrice())) {
                    helper.setText(R.id.tv_app_home_seckill_market_price, LogUtils.newBuilderFromString("￥").append(data.getMarkingPrice()).toString());
                    TextView textView = helper.getView(R.id.tv_app_home_seckill_market_price);
                    Paint paint = textView.getPaint();
                    paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    paint.setAntiAlias(true);//抗锯齿
                    helper.setVisible(R.id.tv_app_home_seckill_market_price, true);

                } else {
                    helper.setVisible(R.id.tv_app_home_seckill_market_price, false);
                }
            }
            // The image options carry the item's imgUrl and the default goods drawable as
            // placeholder.
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = helper.getView(R.id.iv_app_home_scekill);
            builder.url = data.getImgUrl();
            builder.placeholderResId = R.drawable.app_goods_img_default;
            com.tencent.liteav.beauty.g_2.g(builder);
        }
    }

    public class MoreItemProvider extends BaseItemProvider<HomeCommonMarketBean.ListBean, BaseViewHolder> {

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_more_button_content;
        }

        @Override
        public final int getItemViewType() {
            return TYPE_MORE;
        }

        @Override
        public final void convert(BaseViewHolder helper, HomeCommonMarketBean.ListBean item, int position) {

        }
    }

    /**
     * 数据构造函数
     *
     * @param data data
     */
    public HomeRecommendAdapter(@Nullable List data) {
        super(data);
        finishInitialize();
    }


    /**
     * 注册各类型的条目提供者
     */
    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new SeckGoodsItemProvider());
        providerDelegate.registerProvider(new MoreItemProvider());

    }


    @Override
    public final int getItemType(Object entity) {
        // The cast is unchecked; any entity that is not a ListBean throws ClassCastException.
        HomeCommonMarketBean.ListBean obj = (HomeCommonMarketBean.ListBean) entity;
        return obj.isMoreButton() ? TYPE_MORE : TYPE_DATA;
    }
}
