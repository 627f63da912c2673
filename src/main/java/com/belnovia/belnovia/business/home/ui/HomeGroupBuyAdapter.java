/*
 * Shows group-buy goods in a multi-type list. Each bean is a goods card (type 1) or a trailing
 * "more" button (type 2), chosen by isMoreButton. The goods provider binds the name, the image,
 * the "¥" selling price and an optional struck-through marking price. It also shows a group-size
 * label taken from the first "pintuan001" promotion. The constructor calls finishInitialize right
 * after super(data).
 */
package com.belnovia.belnovia.business.home.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

import app.text.LogUtils;

import java.util.List;

//拼团
public class HomeGroupBuyAdapter extends MultipleItemRvAdapter<HomeCommonMarketBean.ListBean, BaseViewHolder> {
    public HomeGroupBuyAdapter(@Nullable List<HomeCommonMarketBean.ListBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    public final void registerItemProviders() {
        providerDelegate.registerProvider(new GroupBuyGoodsItemProvider());
        providerDelegate.registerProvider(new MoreItemProvider());
    }

    @Override
    public final int getItemType(HomeCommonMarketBean.ListBean entity) {
        // The 2 and 1 returned here must equal the providers' getItemViewType values below, or the
        // row has no matching provider.
        if (entity.isMoreButton()) {
            return 2;
        } else {
            return 1;
        }
    }

    public class GroupBuyGoodsItemProvider extends BaseItemProvider<HomeCommonMarketBean.ListBean, BaseViewHolder> {
        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_pre_sale_content;
        }

        @Override
        public final int getItemViewType() {
            return 1;
        }

        @Override
        public final void convert(BaseViewHolder helper, HomeCommonMarketBean.ListBean item, int position) {
            helper.setText(R.id.tv_app_home_seckill_name, item.getGoodsName());

            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.targetView = helper.getView(R.id.iv_app_home_scekill);
            builder.url = item.getImgUrl();
            builder.placeholderImageResId = R.drawable.app_goods_img_default;
            new ImageLoaderOptions(builder).load();

            // The selling price string is concatenated as given after "¥", with no formatting.
            helper.setText(R.id.tv_app_home_seckill_price, "¥" + item.getSellingPrice());

            // The line price is hidden when empty; the strike-through flag is applied in both
            // cases, so a later bind with a price shows it struck.
            if (TextUtils.isEmpty(item.getMarkingPrice())) {
                helper.setShown(R.id.tv_line_price, false);
            } else {
                helper.setText(R.id.tv_line_price, LogUtils.newBuilderFromString("¥").append(item.getMarkingPrice()).toString());
                helper.setShown(R.id.tv_line_price, true);
            }
            ((TextView) helper.getView(R.id.tv_line_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            // The group-size label shows only for an item with a "pintuan001" promotion, and its
            // text comes from the first one; a recycled row's label is hidden otherwise.
            helper.setShown(R.id.tv_group_num, false);
            // Worked example: promotions of types "x" then "pintuan001" with group size 3 give the
            // label "3人团". The return ends convert, so any step added after the loop is skipped
            // for such items.
            if (item.getPromotions() != null && item.getPromotions().size() > 0) {
                for (int i = 0; i < item.getPromotions().size(); i++) {
                    if ("pintuan001".equals(item.getPromotions().get(i).getPromotionsType())) {
                        ((SuperButton) helper.getView(R.id.tv_group_num)).setText(item.getPromotions().get(i).getGroupSize() + "人团");
                        helper.setShown(R.id.tv_group_num, true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Binds the trailing "more" entry. Its layout is fixed, so convert leaves the row unchanged.
     */
    public class MoreItemProvider extends BaseItemProvider<HomeCommonMarketBean.ListBean, BaseViewHolder> {
        @Override
        public final int getLayoutId() {
            return R.layout.app_item_home_more_button_content;
        }

        @Override
        public final int getItemViewType() {
            return 2;
        }

        @Override
        public final void convert(BaseViewHolder helper, HomeCommonMarketBean.ListBean item, int position) {

        }
    }
}
