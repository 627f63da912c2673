/*
 * Binds a mixed recycler list of pre-sale entries: each entry's assembly type picks either a title
 * row, which shows whether the sale window has not started, is running with a countdown, or has
 * ended, or a goods row with image, prices and a buy button. The adapter maps assembly type to
 * view type, and the two registered providers claim view types 1 and 2 and supply their layouts.
 * Both goods paths navigate to the goods detail route with the activity id.
 */
package com.belnovia.belnovia.business.presale.ui;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.commonutilslib.UiUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.library.adapter.base.MultipleItemRvAdapter;
import com.belnovia.library.adapter.base.provider.BaseItemProvider;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.presale.model.AssemblyPreSaleListBean;
import com.belnovia.belnovia.business.presale.model.PreSaleListGoodsBean;
import com.belnovia.belnovia.business.presale.model.PreSaleListTitleBean;

public class PreSaleListAdapter extends MultipleItemRvAdapter<AssemblyPreSaleListBean, BaseViewHolder> {
    @Override
    public final void registerItemProviders() {
        // Each provider declares its own view type, which must agree with the mapping in
        // getItemViewType.
        this.providerDelegate.registerProvider(new PreSaleListAdapter.PreSaleTitleItemProvider());
        this.providerDelegate.registerProvider(new PreSaleListAdapter.PreSaleGoodsItemProvider());
    }

    @Override
    public final int getItemViewType(AssemblyPreSaleListBean assemblyPreSaleListBean) {
        // Assembly type 1 gives view type 1 (title provider) and 2 gives 2 (goods provider); any
        // other value, such as 3, gives 0, which neither provider here returns.
        return assemblyPreSaleListBean.getAssemblyType() == 1 ? 1 : (assemblyPreSaleListBean.getAssemblyType() == 2 ? 2 : 0);
    }

    protected PreSaleListAdapter() {
        super(null);
    }

    public class PreSaleGoodsItemProvider extends BaseItemProvider<AssemblyPreSaleListBean, BaseViewHolder> {

        @Override
        public final void convert(BaseViewHolder helper, final AssemblyPreSaleListBean data, int position) {
            TextView goodsNameView = helper.getView(R.id.tv_full_presale_list_goods_name);
            TextView priceView = helper.getView(R.id.tv_full_presale_list_goods_price);
            TextView priceLineView = helper.getView(R.id.tv_full_presale_list_goods_price_line);
            TextView defenPriceView = helper.getView(R.id.tv_full_presale_list_goods_price_defen);
            TextView memberPriceView = helper.getView(R.id.tv_full_presale_list_goods_price_member);
            TextView memberPriceTagView = helper.getView(R.id.tv_full_presale_list_price_tag_member);
            TextView agentPriceView = helper.getView(R.id.tv_full_presale_list_goods_price_agent);
            TextView agentPriceTagView = helper.getView(R.id.tv_full_presale_list_price_tag_agent);
            SuperButton buyButton = helper.getView(R.id.tv_full_presale_list_to_buy);
            // With no goods bean nothing is rebound, so a reused holder keeps what it showed
            // before.
            if (data.getGoodsBean() != null) {
                final PreSaleListGoodsBean goodsBean = data.getGoodsBean();
                // Loads the goods image into its view, with the default goods drawable as
                // placeholder.
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.view = helper.getView(R.id.iv_full_presale_list_goods);
                builder.url = goodsBean.getImgUrl();
                builder.placeholder = R.drawable.app_goods_img_default;
                new ImageLoaderOptions(builder).show();
                UiUtil.setText(goodsNameView, goodsBean.getGoodsName());
                priceView.setText(goodsBean.getSellingPrice() + this.context.getResources().getString(R.string.goods_price_unit));
                // The marking price row is shown only when StringUtil.isGreaterThan(marking,
                // selling) returns true; otherwise it is hidden so a value from a reused holder
                // does not linger.
                if (StringUtil.isGreaterThan(goodsBean.getMarkingPrice(), goodsBean.getSellingPrice())) {
                    priceLineView.setText(goodsBean.getMarkingPrice() + this.context.getResources().getString(R.string.goods_price_unit));
                    priceLineView.setVisibility(View.VISIBLE);
                } else {
                    priceLineView.setVisibility(View.GONE);
                }

                // Exchange price and score are turned into strings and filled into the format's
                // two arguments in that order.
                defenPriceView.setText(
                        this.context.getResources().getString(R.string.sec_kill_list_defen_price,
                                goodsBean.getExchangePrice() + "",
                                goodsBean.getExchangeScore() + ""));
                // TextUtils.isEmpty is true for null or empty, so a missing VIP price hides both
                // the price and its tag.
                if (TextUtils.isEmpty(goodsBean.getVipPrice())) {
                    memberPriceView.setVisibility(View.GONE);
                    memberPriceTagView.setVisibility(View.GONE);
                } else {
                    memberPriceTagView.setVisibility(View.VISIBLE);
                    memberPriceView.setVisibility(View.VISIBLE);
                    memberPriceView.setText(
                            goodsBean.getVipPrice() + this.context.getResources().getString(R.string.goods_price_unit));
                }
                // Same rule for the agent price: value and tag are shown or hidden together.
                if (TextUtils.isEmpty(goodsBean.getAgentPrice())) {
                    agentPriceTagView.setVisibility(View.GONE);
                    agentPriceView.setVisibility(View.GONE);
                } else {
                    agentPriceTagView.setVisibility(View.VISIBLE);
                    agentPriceView.setVisibility(View.VISIBLE);
                    agentPriceView.setText(
                            goodsBean.getAgentPrice() + this.context.getResources().getString(R.string.goods_price_unit));
                }
                // setFlags replaces the paint's whole flag set with strike-through plus
                // anti-aliasing; it runs on every bind, even when the row is hidden.
                priceLineView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Only status 4 shows the buy button; any other status hides it, so a recycled row
                // does not keep an old button.
                if (goodsBean.getStatus() == 4) {
                    buyButton.setVisibility(View.VISIBLE);
                    // Stock above zero gives the reserve label in the accent color; zero or less
                    // gives the sold-out label in grey.
                    if (goodsBean.getStock() > 0) {
                        buyButton.setText(this.context.getResources().getString(R.string.full_presale_list_reserve_text));
                        buyButton.setColorNormal(Color.parseColor("#5a62ff"));
                    } else {
                        buyButton.setText(this.context.getResources().getString(R.string.sec_kill_list_sold_out));
                        buyButton.setColorNormal(Color.parseColor("#cccccc"));
                    }
                    // The click listener is set in both stock cases, so a sold-out button still
                    // opens the detail page.
                    buyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (goodsBean != null) {
                                // The activity id is passed as the activity_id long extra to the
                                // goods detail route.
                                ARouter.getInstance().build("/view/goodsDetail")
                                        .withLong("activity_id", Long.valueOf(goodsBean.getActivityId()))
                                        .navigation();
                            }
                        }
                    });

                } else {
                    buyButton.setVisibility(View.GONE);
                }

            }
        }

        @Override
        public final int getItemViewType() {
            // Must stay 2 to match assembly type 2 in the adapter's mapping.
            return 2;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_full_presale_goods_content;
        }

        /**
         * Whenever this hook is called with a goods bean it opens the same detail route as the buy
         * button, without any click.
         */
        @Override
        public final void onViewAttached(AssemblyPreSaleListBean data) {
            if (data.getGoodsBean() != null) {
                ARouter.getInstance().build("/view/goodsDetail")
                        .withLong("activity_id", Long.valueOf(data.getGoodsBean().getActivityId()))
                        .navigation();
            }
        }
    }

    /**
     * Fills a title row with the sale window status, an optional countdown and a heading built
     * from the start date.
     */
    public class PreSaleTitleItemProvider extends BaseItemProvider<AssemblyPreSaleListBean, BaseViewHolder> {

        @Override
        public final void convert(final BaseViewHolder helper, AssemblyPreSaleListBean data, int position) {
            final View timerLayout = helper.getView(R.id.ll_full_presale_timer);
            final TextView finishTextView = helper.getView(R.id.tv_count_down_finish);
            CountdownView countdownView = helper.getView(R.id.timer_full_presale_list);
            final TextView timerTitleView = helper.getView(R.id.tv_full_presale_list_timer_title);
            TextView titleView = helper.getView(R.id.tv_title_full_presale_list);

            final String finishText;
            if (data.getTitleBean() != null) {
                PreSaleListTitleBean titleBean = data.getTitleBean();
                // This first visibility is provisional: the time check below hides the timer again
                // outside the sale window.
                if (titleBean.getShowCountdown() == 1) {
                    timerLayout.setVisibility(View.VISIBLE);
                } else {
                    timerLayout.setVisibility(View.GONE);
                }

                // Local time in seconds plus the server offset estimates server time; for example,
                // local 1000 with offset 50 gives 1050.
                long servertime = System.currentTimeMillis() / 1000;
                final long delTime = servertime + titleBean.getServiceDelSystemTime();
                final String tabb = this.context.getResources().getString(R.string.full_presale_list_tab_b);
                final String endContent = this.context.getResources().getString(R.string.full_presale_list_end_content);
                final String startTimeTitle = this.context.getResources().getString(R.string.sec_kill_list_start_title);
                final String endTimeTitle = this.context.getResources().getString(R.string.sec_kill_list_end_title);
                finishText = this.context.getResources().getString(R.string.home_activity_finish);
                String startText = this.context.getResources().getString(R.string.home_activity_start);
                String notStartText = this.context.getResources().getString(R.string.home_activity_not_start);

                // With start 1100 and end 1200, 1050 falls before the window, 1200 counts as ended
                // because the end is exclusive, and 1150 is running.
                if (delTime < titleBean.getStartTime() || delTime >= titleBean.getEndTime()) {
                    finishTextView.setVisibility(View.VISIBLE);
                    if (delTime < titleBean.getStartTime()) {
                        finishTextView.setText(notStartText);
                    } else {
                        finishTextView.setText(finishText);
                    }
                    timerLayout.setVisibility(View.GONE);
                } else {
                    finishTextView.setVisibility(View.GONE);
                    // In the running case the timer appears only if the title bean asks for a
                    // countdown.
                    if (titleBean.getShowCountdown() == 1) {
                        timerLayout.setVisibility(View.VISIBLE);
                    }
                    // A running activity counts down to its end time under the end title.
                    timerTitleView.setText(endTimeTitle);
                    // Remaining seconds become milliseconds, so 1150 against end 1200 starts a
                    // 50000 ms countdown.
                    countdownView.start((titleBean.getEndTime() - delTime) * 1000);
                }
                // Start time is in seconds, so it is scaled to milliseconds before formatting and
                // joined with the end-content text.
                long startTime = data.getTitleBean().getStartTime() * 1000;
                titleView.setText(TimeUtil.formatDate(startTime, false, true) + endContent);
            }


        }

        @Override
        public final int getItemViewType() {
            // Must stay 1 to match assembly type 1 in the adapter's mapping.
            return 1;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.app_item_full_presale_title_content;
        }
    }
}
