/*
 * Fills the property block of a goods detail page from the inherited goodsDetailBean and
 * typeProvider. initView2 binds every view, hooks seven view-model LiveData streams to
 * GoodsDetailObserver instances that differ only by index, and starts the collect, notice and
 * price-drop status requests. It then runs the update methods in a fixed order. The activity type
 * string picks which extra section appears: group buy, deposit presale or spell presale. The
 * group-buy price and section also require the current time to lie in the activity window.
 * updatePrice stores sellingPrice, and subscribe sends that value later, so updatePrice must run
 * before any subscription.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.aldetec.hanwei.common.widgets.superbutton.ConstraintLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.RelativeLayoutShape;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.TimeUtil;
import com.orhanobut.logger.Logger;
import com.calverex.smart.scene.condition.weather.detail.IndexedClickCallback;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.dialog.GoodsDetailBottomCommonDialogFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsSpellBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.ReqGoodsDetailForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertyCollectForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.model.ReqGoodsDetailPropertySubscribeForm;
import com.belnovia.belnovia.business.goods.goodsdetail.property.viewmodel.GoodsDetailPropertyViewModel;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.widget.NewProductTextView;
import com.belnovia.belnovia.widget.ShaftView;
import com.belnovia.belnovia.widget.scrolltextview.CustomerScrollTextView;

import java.util.List;

/**
 * 商品详情属性
 */
public class GoodsDetailPropertyFragment extends GoodsDetailProperBaseFragment {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Compared with typeProvider.getActivityType(). Each of the three type strings unlocks one
     * section, and a type that matches none leaves the group, deposit and spell-presale sections
     * all hidden.
     */
    public static final String GROUP_SELL_PRODUCT = "pintuan001";//拼团商品

    public static final String DEPOSIT_PRODUCT = "dingjin001";  //定金预售商品

    //拼单预售商品
    public static final String PRE_SELL_TAG = "pindanyushou";

    /**
     * Scoped to this fragment through ViewModelProvider(this) in initView2. It is null until then,
     * so the click handlers and update methods must not run before initView2.
     */
    public GoodsDetailPropertyViewModel viewModel;

    public NewProductTextView goodsName;

    public TextView subName;

    public IconFontTextView collectIcon;


    public SpannableTextView salePrice;

    public boolean isInitialized;

    public GoodsDetailBottomCommonDialogFragment bottomDialog;

    public boolean isLoading = false;

    // 兑换积分
    public LinearLayout exchangeContainer;
    /**
     * Filled only when typeProvider reports an activity in progress or a points event. In every
     * other case, including a null typeProvider, exchangeContainer is hidden.
     */
    public TextView exchangeTips, exchangePoint, lineationPrice, exchangePointTips;

    // 新人专享价
    public TextView newManPrice;
    // 拼团待拼团
    public LinearLayout waitGroupBuyContainer;
    public TextView groupNumTips;
    public RecyclerView groupSaleRecyclerView;



    public SuperButton platProprietaryTag;//平台自营

    /**
     * The open and close layouts of the price-drop notice. Both are hidden when
     * getShowReducePrice() is not 1; otherwise each gets its own action listener.
     */
    public RelativeLayoutShape priceSellDownOpenLayout;
    public RelativeLayoutShape priceSellDownCloseLayout;
    public TextView finishCount, viewCount;
    /**
     * Both views receive the same slices. updateSpellStatus shows spellStatus when the spell has
     * participants and spellStatusLeft when it has none, so only one is visible at a time.
     */
    public SpannableTextView spellStatus, spellStatusLeft;
    public ShaftView shaftView;
    public TextView activityEndDay;
    public View preSaleLayout;
    public View ruleLayout;
    public View groupSaleLayout;
    public View depositPreSaleLayout;
    public SpannableTextView depositPreSaleTitle;  //定金预售标题
    public SpannableTextView depositPreSalePrice;  //定金预售等价格显示
    public SpannableTextView depositLeftPrice;  //定金预售剩余尾款
    public TextView depositPayStartDate;   //定金支付开始时间
    public TextView depositLeftPayStartDate;   //定金尾款支付开始时间
    public TextView depositLeftPriceDescription;//定金支付描述

    /**
     * Shown only when getNewYearDesc() is non-empty. Its text is not set here.
     */
    public View newYearTip;
    public LinearLayout groupRulerEntry;
    public LinearLayout depositRuleDescription; //定金预售规定

    // 公告
    public CustomerScrollTextView switcher;
    public ConstraintLayoutShape noticeLayout;
    public ImageView noticeBgImage;
    public IconFontTextView newsArrow;
    public TextView title;
    /**
     * The link of the notice item currently on screen, written by the switcher's SwitchListener.
     * An empty or null value hides newsArrow.
     */
    public String jumpUrl;

    /**
     * 商品详情-商品属性
     */
    @Override
    public final int getLayoutId() {
        // Every id looked up in initView2 must exist in this layout. Otherwise findViewById
        // returns null and the later calls on that view fail.
        return R.layout.app_fragment_goods_detail_product_property;
    }

    @Override
    public final void initView2(View rootView) {
        // Created first because the observe calls and requests below all go through it.
        viewModel = new ViewModelProvider(this).get(GoodsDetailPropertyViewModel.class);

        goodsName = rootView.findViewById(R.id.tv_goods_detail_properrty_goods_name);
        collectIcon = rootView.findViewById(R.id.iv_goods_detail_properrty_goods_collect);
        salePrice = rootView.findViewById(R.id.tv_goods_detail_properrty_goods_sale_price);
        newManPrice = rootView.findViewById(R.id.tv_new_man_price);
        exchangeContainer = rootView.findViewById(R.id.ll_goods_detail_properrty_exchange_container);
        exchangePoint = rootView.findViewById(R.id.tv_goods_detail_properrty_exchange_point);
        lineationPrice = rootView.findViewById(R.id.tv_goods_detail_properrty_goods_lineation_price);

        subName = rootView.findViewById(R.id.tv_goods_detail_properrty_goods_sub_name);
        exchangeTips = rootView.findViewById(R.id.exchange_tips);
        exchangePointTips = rootView.findViewById(R.id.tv_goods_detail_properrty_exchange_point_tips);

        // 拼团
        waitGroupBuyContainer = rootView.findViewById(R.id.ll_wait_group_buy_list);
        groupNumTips = rootView.findViewById(R.id.tv_group_num_tips);
        groupSaleRecyclerView = rootView.findViewById(R.id.group_sale_recyclerview);


        //平台自营/企业直供
        platProprietaryTag = rootView.findViewById(R.id.tv_tag_plat_proprietary);

        //降价通知
        priceSellDownOpenLayout = rootView.findViewById(R.id.rl_tag_price_sell_down_notice_open);
        priceSellDownCloseLayout = rootView.findViewById(R.id.rl_tag_price_sell_down_notice_close);
        SuperButton priceSellDownStatusImg = rootView.findViewById(R.id.tv_tag_price_sell_down_notice);

        finishCount = rootView.findViewById(R.id.tv_finish_count);
        viewCount = rootView.findViewById(R.id.tv_view_count);
        spellStatus = rootView.findViewById(R.id.tv_spell_status);
        spellStatusLeft = rootView.findViewById(R.id.tv_spell_status_left);
        shaftView = rootView.findViewById(R.id.view_shaft);
        activityEndDay = rootView.findViewById(R.id.tv_activity_end_day);

        preSaleLayout = rootView.findViewById(R.id.ll_pre_sale);
        ruleLayout = rootView.findViewById(R.id.ll_rule);
        newYearTip = rootView.findViewById(R.id.cons_new_year_tip);

        groupSaleLayout = rootView.findViewById(R.id.ll_group_sale);
        groupRulerEntry = rootView.findViewById(R.id.ll_group_ruler_entry);

        depositPreSaleLayout = rootView.findViewById(R.id.cl_deposit_pre_sale);
        depositPreSaleTitle = rootView.findViewById(R.id.tv_deposit_pre_sale_title);
        depositPreSalePrice = rootView.findViewById(R.id.tv_deposit_pre_sale_price);
        depositLeftPrice = rootView.findViewById(R.id.tv_deposit_left_price);
        depositPayStartDate = rootView.findViewById(R.id.tv_deposit_pay_start_date);
        depositLeftPayStartDate = rootView.findViewById(R.id.tv_deposit_left_pay_start_date);
        depositLeftPriceDescription = rootView.findViewById(R.id.tv_deposit_left_price_description);
        depositRuleDescription = rootView.findViewById(R.id.ll_deposit_rule_description);

        // A null typeProvider skips the whole exchange block and hides the row.
        if (typeProvider != null && (typeProvider.isActivityInProgress() || typeProvider.isJifenEvent())) {
            try {
                exchangeContainer.setVisibility(View.VISIBLE);
                // The score text is set before the branches decide visibility, so a seckill
                // without points still holds the score, just hidden.
                exchangePoint.setText(String.valueOf(goodsDetailBean.getCurrGoodsSku().getExchangeScore()));
                // Four outcomes. A seckill without points shows only the '秒杀价' label. A seckill
                // with points shows the label, the score and the score tips. A points exchange
                // shows all three, keeping the label text from the layout. Anything else hides
                // only the label.
                if (typeProvider.isSeckillActivity()) {
                    // 秒杀
                    if (!typeProvider.isJifenEvent()) {
                        exchangeTips.setText("秒杀价");
                        exchangeTips.setVisibility(View.VISIBLE);
                        exchangePointTips.setVisibility(View.GONE);
                        exchangePoint.setVisibility(View.GONE);
                    } else if (typeProvider.isJifenEvent()) {
                        exchangeTips.setText("秒杀换购价");
                        exchangeTips.setVisibility(View.VISIBLE);
                        exchangePointTips.setVisibility(View.VISIBLE);
                        exchangePoint.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 换购
                    if (typeProvider.isJifenEvent()) {
                        exchangeTips.setVisibility(View.GONE);
                        exchangeTips.setVisibility(View.VISIBLE);
                        exchangePointTips.setVisibility(View.VISIBLE);
                        exchangePoint.setVisibility(View.VISIBLE);
                    } else {
                        // 其他
                        exchangeTips.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                //因为获取积分兑换价可能会抛出异常
                exchangeContainer.setVisibility(View.GONE);
            }

        } else {
            exchangeContainer.setVisibility(View.GONE);
        }


        switcher = rootView.findViewById(R.id.tv_switcher);
        noticeLayout = rootView.findViewById(R.id.cons_notice);
        noticeBgImage = rootView.findViewById(R.id.iv_notice_bg);
        newsArrow = rootView.findViewById(R.id.tv_news_arrow);
        title = rootView.findViewById(R.id.tv_title);

        // Indexes 0 to 6 tell each GoodsDetailObserver which LiveData it serves. Passing this
        // fragment as the owner ties delivery to the fragment's lifecycle.
        viewModel.subscribeStatus.observe(this, new GoodsDetailObserver(GoodsDetailPropertyFragment.this, 0));
        viewModel.subscribeResult.observe(this, new GoodsDetailObserver(GoodsDetailPropertyFragment.this, 1));
        viewModel.collectStatus.observe(this, new GoodsDetailObserver(GoodsDetailPropertyFragment.this, 2));
        viewModel.collectResult.observe(this, new GoodsDetailObserver(GoodsDetailPropertyFragment.this, 3));
        viewModel.uncollectResult.observe(this, new GoodsDetailObserver(GoodsDetailPropertyFragment.this, 4));
        viewModel.groupList.observe(this, new GoodsDetailObserver(GoodsDetailPropertyFragment.this, 5));
        viewModel.notice.observe(this, new GoodsDetailObserver(GoodsDetailPropertyFragment.this, 6));
        if (goodsDetailBean != null) {
            try {
                // A missing event becomes an empty event type, so the collect form always gets a
                // non-null string.
                String eventType = goodsDetailBean.getEvent() == null ? "" : goodsDetailBean.getEvent().getEventType();
                // 已登录时检查是否收藏
                if (CheckLoginUtil.isLoggedIn(getActivity())) {
                    // Each request here and in the update methods gets a
                    // GoodsDetailFailureObserver with its own index, matching the call site. Index
                    // 0 is collect status, 1 subscribe status, 2 subscribe, 3 notice and 4 group
                    // list. When the user is not logged in, the collect query is skipped and the
                    // icon keeps its layout state.
                    viewModel.collectPropertyWithCallback(new ReqGoodsDetailPropertyCollectForm(goodsDetailBean.getShopGoodsId(),
                            eventType), new GoodsDetailFailureObserver(GoodsDetailPropertyFragment.this, 0));
                }
                if (goodsDetailBean != null) {
                    long spuId = goodsDetailBean.getSpuId();
                    viewModel.loadNotice(spuId, new GoodsDetailFailureObserver(GoodsDetailPropertyFragment.this, 3));
                    // The new-product tag is added beside the name only when the current SKU
                    // exists and getIsNewGoods() is 1. A null SKU or any other value shows plain
                    // text.
                    if (goodsDetailBean.getCurrGoodsSku() != null && goodsDetailBean.getCurrGoodsSku().getIsNewGoods() == 1) {
                        goodsName.setContentAndTag(goodsDetailBean.getGoodsName(), getString(R.string.goods_is_new_product));
                    } else {
                        goodsName.setText(goodsDetailBean.getGoodsName());
                    }
                    if (!TextUtils.isEmpty(goodsDetailBean.getSubName())) {
                        subName.setText(goodsDetailBean.getSubName());
                        subName.setVisibility(View.VISIBLE);
                    } else {
                        subName.setVisibility(View.GONE);
                    }
                    // The price-drop notice applies only when getShowReducePrice() is 1. The
                    // current subscription status is fetched only for logged-in users, but the two
                    // click listeners are attached either way.
                    if (goodsDetailBean.getShowReducePrice() == 1) {
                        // 已登录时检查降价通知
                        if (CheckLoginUtil.isLoggedIn(getActivity())) {
                            viewModel.subscribeStatusUpdate(new ReqGoodsDetailPropertySubscribeForm(goodsDetailBean.getShopGoodsId(), goodsDetailBean.getSpuId()), new GoodsDetailFailureObserver(GoodsDetailPropertyFragment.this, 1));
                        }
                        priceSellDownCloseLayout.setOnClickListener(new GoodsDetailActionClickListener(this, 1));
                        priceSellDownOpenLayout.setOnClickListener(new GoodsDetailActionClickListener(this, 2));
                    } else {
                        priceSellDownOpenLayout.setVisibility(View.GONE);
                        priceSellDownCloseLayout.setVisibility(View.GONE);
                    }
                    //平台/自营
                    if (goodsDetailBean.getTag() == 1) {
                        platProprietaryTag.setText("平台自营");
                        platProprietaryTag.setVisibility(View.VISIBLE);
                    } else if (goodsDetailBean.getTag() == 2) {
                        platProprietaryTag.setText("企业直供");
                        platProprietaryTag.setVisibility(View.VISIBLE);
                    } else {
                        platProprietaryTag.setVisibility(View.GONE);
                    }
                }
                // updatePrice comes first because it sets sellingPrice. updateSpellStatus runs
                // after updateMarkingPrice because in spell presale it hides the sale price and
                // the strikethrough price that the two earlier calls may have shown. Swapping that
                // order would let the strikethrough price reappear.
                updatePrice();
                updateMarkingPrice();
                updateSpellStatus();
                updateGroupSale();
                updateDeposit();
                if (!TextUtils.isEmpty(goodsDetailBean.getNewYearDesc())) {
                    newYearTip.setVisibility(View.VISIBLE);
                } else {
                    newYearTip.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while filling the page closes the host activity instead of leaving a
                // half-filled page. Examples are a null activity bean or a null SKU reached in the
                // update methods.
                Logger.d(e.getMessage());
                e.printStackTrace();
                if (activity != null) {
                    activity.finish();
                }
            }

            // 次卡商品隐藏收藏按钮
            if (goodsDetailBean.isNumCardGoods()) {
                collectIcon.setVisibility(View.INVISIBLE);
            } else {
                collectIcon.setVisibility(View.VISIBLE);
                collectIcon.setOnClickListener(new GoodsDetailActionClickListener(this, 0));
            }
        }

    }

    /**
     * Written by every branch of updatePrice. The value is sent with the price-drop
     * subscription.
     */
    public String sellingPrice;

    /**
     * Rebuilds salePrice as slices: an optional red '拼团价' label, the currency symbol, the integer
     * part with its dot at 24dp, and the decimals at 18dp. The group-buy and deposit types use the
     * activity price only inside their window; every other case uses the current SKU's price.
     */
    public final void updatePrice() {
        salePrice.clearSlices();
        GoodsDetailBean.ActivityBean activityBean = goodsDetailBean.getActivity();
        // The window is half-open. With start 100 and end 200, a currTime of 100 counts as inside
        // and 200 does not. A null activity bean throws here.
        boolean inActivity = activityBean.getCurrTime() >= activityBean.getActivityStartTime() && activityBean.getCurrTime() < activityBean.getActivityEndTime();
        // 拼团；预售
        if (TextUtils.equals(GROUP_SELL_PRODUCT, typeProvider.getActivityType()) && inActivity) {
            // 拼团
            Slice.Builder labelBuilder = new Slice.Builder("拼团价 ");
            labelBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_18);
            labelBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(labelBuilder, salePrice);
            Slice.Builder symbolBuilder = new Slice.Builder("¥ ");
            symbolBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_18);
            symbolBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(symbolBuilder, salePrice);
            // Adding 1 to indexOf(".") keeps the dot with the integer part: '128.50' splits into
            // '128.' and '50'. A price with no dot gives an empty first slice and the whole number
            // at the smaller size, so '128' shows only as '128' at 18dp.
            Slice.Builder integerBuilder = new Slice.Builder(goodsDetailBean.getActivity().getSellingPrice().substring(0, goodsDetailBean.getActivity().getSellingPrice().indexOf(".") + 1));
            integerBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_24);
            integerBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(integerBuilder, salePrice);
            Slice.Builder decimalBuilder = new Slice.Builder(goodsDetailBean.getActivity().getSellingPrice().substring(goodsDetailBean.getActivity().getSellingPrice().indexOf(".") + 1));
            decimalBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_18);
            decimalBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(decimalBuilder, salePrice);
            sellingPrice = goodsDetailBean.getActivity().getSellingPrice();
        } else if (TextUtils.equals(DEPOSIT_PRODUCT, typeProvider.getActivityType()) && inActivity) {
            // 定金预售
            Slice.Builder symbolBuilder = new Slice.Builder("¥ ");
            symbolBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_18);
            symbolBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(symbolBuilder, salePrice);
            Slice.Builder integerBuilder = new Slice.Builder(goodsDetailBean.getActivity().getSellingPrice().substring(0, goodsDetailBean.getActivity().getSellingPrice().indexOf(".") + 1));
            integerBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_24);
            integerBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(integerBuilder, salePrice);
            Slice.Builder decimalBuilder = new Slice.Builder(goodsDetailBean.getActivity().getSellingPrice().substring(goodsDetailBean.getActivity().getSellingPrice().indexOf(".") + 1));
            decimalBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_18);
            decimalBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(decimalBuilder, salePrice);
            sellingPrice = goodsDetailBean.getActivity().getSellingPrice();
        } else {
            Slice.Builder symbolBuilder = new Slice.Builder("¥ ");
            symbolBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_18);
            symbolBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(symbolBuilder, salePrice);
            Slice.Builder integerBuilder = new Slice.Builder(goodsDetailBean.getCurrGoodsSku().getSellingPrice().substring(0, goodsDetailBean.getCurrGoodsSku().getSellingPrice().indexOf(".") + 1));
            integerBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_24);
            integerBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(integerBuilder, salePrice);
            Slice.Builder decimalBuilder = new Slice.Builder(goodsDetailBean.getCurrGoodsSku().getSellingPrice().substring(goodsDetailBean.getCurrGoodsSku().getSellingPrice().indexOf(".") + 1));
            decimalBuilder.textSize = (int) getResources().getDimension(R.dimen.common_dp_transition_18);
            decimalBuilder.textColor = getResources().getColor(R.color.color_ed0000);
            AfterMarketUtils.setSlice(decimalBuilder, salePrice);
            sellingPrice = goodsDetailBean.getCurrGoodsSku().getSellingPrice();
        }
        salePrice.applySlices();
        // The new-customer price badge follows the SKU flag, whichever price branch ran above.
        if (goodsDetailBean.getCurrGoodsSku().getIsNewmanPrice() == 1) {
            newManPrice.setVisibility(View.VISIBLE);
        } else {
            newManPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Used only for the spell-presale type when a spell bean exists. It hides the sale and
     * strikethrough prices and shows the threshold text, a visitor count, the delivery delay and a
     * progress shaft. The status hint compares the spell count against three levels: the
     * threshold, then the numbers of level entries 1 and 2, each 0 when that entry is missing.
     */
    public final void updateSpellStatus() {
        if (TextUtils.equals(PRE_SELL_TAG, typeProvider.getActivityType())) {
            if (goodsDetailBean.getActivity() != null && goodsDetailBean.getActivity().getSpell() != null) {
                preSaleLayout.setVisibility(View.VISIBLE);
                salePrice.setVisibility(View.GONE);
                lineationPrice.setVisibility(View.GONE);
                GoodsSpellBean spellBean = goodsDetailBean.getActivity().getSpell();
                finishCount.setText("预售成功：活动结束时，总订购量≥" + spellBean.getThreshold() + "件。预售活动结束时若未拼单成功将自动取消订单并退款。");
                if (spellBean.getSpellPeople() > 0) {
                    viewCount.setVisibility(View.VISIBLE);
                    viewCount.setText(spellBean.getSpellPeople() + "人也在逛");
                    spellStatusLeft.setVisibility(View.GONE);
                    spellStatus.setVisibility(View.VISIBLE);
                } else {
                    viewCount.setVisibility(View.GONE);
                    spellStatusLeft.setVisibility(View.VISIBLE);
                    spellStatus.setVisibility(View.GONE);
                }
                activityEndDay.setText("发货时间：活动结束" + spellBean.getDeliveryDay() + "天后");
                List<GoodsSpellBean.SpellLevelBean> levelBeans = spellBean.getSpellLevel();
                if (levelBeans != null && levelBeans.size() != 0) {
                    shaftView.setVisibility(View.VISIBLE);
                    shaftView.setData(spellBean.getSpellNum(), levelBeans);
                    // Level one is the threshold, not entry 0's number. Worked example: threshold
                    // 10, entries numbered 10, 20 and 30 and priced 99, 89 and 79. A count of 4
                    // gives '还差 6 件即可预售成功'. A count of 15 gives '还差 5 件可享受预售价 ¥89'. A count of 35
                    // gives '已享预售价 ¥79'.
                    int levelOne = spellBean.getThreshold();
                    int levelTwo = levelBeans.size() > 1 ? levelBeans.get(1).getNumber() : 0;
                    int levelThree = levelBeans.size() > 2 ? levelBeans.get(2).getNumber() : 0;
                    // Both texts are cleared here because the helper methods below only append
                    // slices. Without clearing, a second call would stack a new hint after the old
                    // one.
                    spellStatus.clearSlices();
                    spellStatusLeft.clearSlices();
                    if (levelOne > spellBean.getSpellNum()) {
                        int dValue1 = levelOne - spellBean.getSpellNum();
                        appendRemainingHint(dValue1, spellStatus);
                        appendRemainingHint(dValue1, spellStatusLeft);
                    } else if (spellBean.getSpellNum() >= levelOne && spellBean.getSpellNum() < levelTwo) {
                        int dValue2 = levelTwo - spellBean.getSpellNum();
                        appendRemainingHintWithPrice(dValue2, spellStatus, levelBeans.get(1).getPrice());
                        appendRemainingHintWithPrice(dValue2, spellStatusLeft, levelBeans.get(1).getPrice());
                    } else if (spellBean.getSpellNum() >= levelTwo && spellBean.getSpellNum() < levelThree) {
                        int dValue3 = levelThree - spellBean.getSpellNum();
                        appendRemainingHintWithPrice(dValue3, spellStatus, levelBeans.get(2).getPrice());
                        appendRemainingHintWithPrice(dValue3, spellStatusLeft, levelBeans.get(2).getPrice());
                    } else if (spellBean.getSpellNum() >= levelThree) {
                        if (levelThree > 0) {
                            setPresalePrice(spellStatus, levelBeans.get(2).getPrice());
                            setPresalePrice(spellStatusLeft, levelBeans.get(2).getPrice());
                        }
                    }
                } else {
                    shaftView.setVisibility(View.GONE);
                }
                ruleLayout.setOnClickListener(new IndexedClickCallback(this, spellBean, 27));
            } else {
                preSaleLayout.setVisibility(View.GONE);
            }
        } else {
            preSaleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends three slices reading '还差 N 件即可预售成功', with the count darker than the grey words, and
     * applies them. For example, remain 6 reads '还差 6 件即可预售成功'. The view is not cleared first, so
     * the caller must clear it.
     */
    public final void appendRemainingHint(int remain, SpannableTextView spellStatus) {
        Slice.Builder prefixBuilder = new Slice.Builder("还差 ");
        prefixBuilder.textColor = getResources().getColor(R.color.color_999999);
        spellStatus.addSlice(new Slice(prefixBuilder));
        Slice.Builder countBuilder = new Slice.Builder(remain + " ");
        countBuilder.textColor = getResources().getColor(R.color.color_333333);
        spellStatus.addSlice(new Slice(countBuilder));
        Slice.Builder suffixBuilder = new Slice.Builder("件即可预售成功");
        suffixBuilder.textColor = getResources().getColor(R.color.color_999999);
        spellStatus.addSlice(new Slice(suffixBuilder));
        spellStatus.applySlices();
    }

    /**
     * Appends the grey '已享预售价 ' and the red '¥' followed by the price string exactly as given,
     * then applies. Like the other helpers it relies on the caller having cleared the view.
     */
    public final void setPresalePrice(SpannableTextView spellStatus, String price) {
        Slice.Builder prefixBuilder = new Slice.Builder("已享预售价 ");
        prefixBuilder.textColor = getResources().getColor(R.color.color_999999);
        spellStatus.addSlice(new Slice(prefixBuilder));
        Slice.Builder priceBuilder = new Slice.Builder("¥" + price);
        priceBuilder.textColor = getResources().getColor(R.color.color_ff3133);
        spellStatus.addSlice(new Slice(priceBuilder));
        spellStatus.applySlices();
    }

    /**
     * Works like appendRemainingHint but ends with '件可享受预售价 ' and the red price. Remain 5 with
     * price '89' reads '还差 5 件可享受预售价 ¥89'.
     */
    public final void appendRemainingHintWithPrice(int remain, SpannableTextView spellStatus, String price) {
        Slice.Builder prefixBuilder = new Slice.Builder("还差 ");
        prefixBuilder.textColor = getResources().getColor(R.color.color_999999);
        spellStatus.addSlice(new Slice(prefixBuilder));
        Slice.Builder countBuilder = new Slice.Builder(remain + " ");
        countBuilder.textColor = getResources().getColor(R.color.color_333333);
        spellStatus.addSlice(new Slice(countBuilder));
        Slice.Builder suffixBuilder = new Slice.Builder("件可享受预售价 ");
        suffixBuilder.textColor = getResources().getColor(R.color.color_999999);
        spellStatus.addSlice(new Slice(suffixBuilder));
        Slice.Builder priceBuilder = new Slice.Builder("¥" + price);
        priceBuilder.textColor = getResources().getColor(R.color.color_ff3133);
        spellStatus.addSlice(new Slice(priceBuilder));
        spellStatus.applySlices();
    }

    /**
     * Uses the same type and window test as updatePrice, so the group-buy price and the group list
     * always appear together. Each call sends a fresh request for the open groups of this activity
     * code and shop goods id. The list arrives through the groupList LiveData observed in
     * initView2.
     */
    public final void updateGroupSale() {
        GoodsDetailBean.ActivityBean activityBean = goodsDetailBean.getActivity();
        boolean inActivity = activityBean.getCurrTime() >= activityBean.getActivityStartTime() && activityBean.getCurrTime() < activityBean.getActivityEndTime();
        // 拼团
        if (TextUtils.equals(GROUP_SELL_PRODUCT, typeProvider.getActivityType()) && inActivity) {
            groupSaleLayout.setVisibility(View.VISIBLE);
            ReqGoodsDetailForm requestForm = new ReqGoodsDetailForm();
            requestForm.setActivityCode(activityBean.getActivityCode());
            requestForm.setShopGoodsId(goodsDetailBean.getShopGoodsId());
            viewModel.loadGroupList(requestForm, new GoodsDetailFailureObserver(this, 4));
            groupRulerEntry.setOnClickListener(new GoodsDetailActionClickListener(this, 5));
        } else {
            groupSaleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike group buy, the deposit section shows for the deposit type even outside the window.
     * The window only switches the title between the 'deposit stage open' message and the labelled
     * presale price.
     */
    public final void updateDeposit() {
        GoodsDetailBean.ActivityBean activityBean = goodsDetailBean.getActivity();
        // 定金预售
        if (TextUtils.equals(DEPOSIT_PRODUCT, typeProvider.getActivityType())) {
            depositPreSaleLayout.setVisibility(View.VISIBLE);
            boolean inActivity = activityBean.getCurrTime() >= activityBean.getActivityStartTime() && activityBean.getCurrTime() < activityBean.getActivityEndTime();
            depositPreSaleTitle.clearSlices();
            if (inActivity) {
                Slice.Builder titleBuilder = new Slice.Builder("定金阶段已开启，支付定金即可锁定预售优惠");
                titleBuilder.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_13);
                titleBuilder.textColor = getResources().getColor(R.color.color_923ee7);
                AfterMarketUtils.setSlice(titleBuilder, depositPreSaleTitle);
            } else {
                Slice.Builder labelBuilder = new Slice.Builder("预售价：￥");
                labelBuilder.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_13);
                labelBuilder.style = 1;
                labelBuilder.textColor = getResources().getColor(R.color.color_923ee7);
                AfterMarketUtils.setSlice(labelBuilder, depositPreSaleTitle);
                Slice.Builder priceBuilder = new Slice.Builder(activityBean.getSellingPrice());
                priceBuilder.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_20);
                priceBuilder.textColor = getResources().getColor(R.color.color_923ee7);
                AfterMarketUtils.setSlice(priceBuilder, depositPreSaleTitle);
            }
            depositPreSaleTitle.applySlices();
            depositPreSalePrice.clearSlices();
            Slice.Builder downPaymentLabelBuilder = new Slice.Builder("定金：￥");
            downPaymentLabelBuilder.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_13);
            downPaymentLabelBuilder.style = 1;
            AfterMarketUtils.setSlice(downPaymentLabelBuilder, depositPreSalePrice);
            Slice.Builder downPaymentBuilder = new Slice.Builder(activityBean.getDownPayment());
            downPaymentBuilder.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_20);
            AfterMarketUtils.setSlice(downPaymentBuilder, depositPreSalePrice);
            depositPreSalePrice.applySlices();
            depositLeftPrice.clearSlices();
            Slice.Builder balanceLabelBuilder = new Slice.Builder("尾款：￥");
            balanceLabelBuilder.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_13);
            balanceLabelBuilder.style = 1;
            AfterMarketUtils.setSlice(balanceLabelBuilder, depositLeftPrice);
            Slice.Builder balanceBuilder = new Slice.Builder(activityBean.getBalancePayment());
            balanceBuilder.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_20);
            AfterMarketUtils.setSlice(balanceBuilder, depositLeftPrice);
            depositLeftPrice.applySlices();
            // Start and final-payment times are multiplied by 1000 before formatting, so the bean
            // keeps them in seconds: a value of 60 becomes 60000 ms.
            depositPayStartDate.setText(TimeUtil.formatTime(activityBean.getActivityStartTime() * 1000L, "MM.dd HH:mm:ss") + " 开始支付");
            depositLeftPayStartDate.setText(TimeUtil.formatTime(activityBean.getFinalPayStartTime() * 1000L, "MM.dd HH:mm:ss") + " 开始支付");
            if (activityBean.getSpell() != null) {
                depositLeftPriceDescription.setVisibility(View.VISIBLE);
                // deliveryDayType sets how deliveryDay is read. Type 0 hides the line. Type 1
                // treats it as a time in seconds and shows month and day. Type 2 treats it as a
                // number of days after the balance is paid. Any other type leaves the line visible
                // with its layout text, and a null spell leaves its visibility as it was.
                switch (activityBean.getSpell().getDeliveryDayType()) {
                    case 0:
                        depositLeftPriceDescription.setVisibility(View.GONE);
                        break;
                    case 1:
                        depositLeftPriceDescription.setText(TimeUtil.formatTime(activityBean.getSpell().getDeliveryDay() * 1000L, "MM月dd日") + "后陆续发货");
                        break;
                    case 2:
                        depositLeftPriceDescription.setText("尾款支付" + activityBean.getSpell().getDeliveryDay() + "天后发货");
                        break;
                }
            }
            depositRuleDescription.setOnClickListener(new GoodsDetailActionClickListener(this, 4));
        } else {
            depositPreSaleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Here checkLogin gates the collect request, while initView2 only tests isLoggedIn before
     * querying. The event type uses the same empty-string fallback as initView2.
     */
    public final void onCollectClick() {
        if (CheckLoginUtil.checkLogin(getActivity())) {
            String eventType = goodsDetailBean.getEvent() == null ? "" : goodsDetailBean.getEvent().getEventType();
            viewModel.collectProperty(new ReqGoodsDetailPropertyCollectForm(goodsDetailBean.getShopGoodsId(), eventType));
        }
    }

    /**
     * Sends the requested status together with sellingPrice, the value updatePrice last stored.
     * The loading indicator is shown only after the login check passes, so a logged-out tap shows
     * no loading.
     */
    public final void subscribe(int subscribeStatus) {
        if (CheckLoginUtil.checkLogin(getActivity())) {
            activity.showCommonLoading();
            viewModel.subscribeProperty(new ReqGoodsDetailPropertySubscribeForm(goodsDetailBean.getShopGoodsId(),
                    goodsDetailBean.getSpuId(), subscribeStatus, sellingPrice), new GoodsDetailFailureObserver(this, 2));
        }
    }

    /**
     * Shows the struck-through marking price only when it is non-empty and numerically above the
     * SKU's selling price. Points events also need a positive marking score and show 'score积分+¥
     * price'. Other events show '¥ price'. A points event with a score of 0 ends in the hidden
     * branch.
     */
    public final void updateMarkingPrice() {
        if (!TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getMarkingPrice()) && isMarkingPriceHigher(goodsDetailBean.getCurrGoodsSku().getMarkingPrice(), goodsDetailBean.getCurrGoodsSku().getSellingPrice()) && typeProvider.isJifenEvent() && goodsDetailBean.getCurrGoodsSku().getMarkingScore() > 0) {
            lineationPrice.setText(goodsDetailBean.getCurrGoodsSku().getMarkingScore() + "积分+¥ " + goodsDetailBean.getCurrGoodsSku().getMarkingPrice());
            lineationPrice.setVisibility(View.VISIBLE);
            Paint paint = lineationPrice.getPaint();
            // setFlags replaces every paint flag with strike-through alone, which is why
            // anti-aliasing is turned back on right after.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);
        } else if (!typeProvider.isJifenEvent() && !TextUtils.isEmpty(goodsDetailBean.getCurrGoodsSku().getMarkingPrice()) && isMarkingPriceHigher(goodsDetailBean.getCurrGoodsSku().getMarkingPrice(), goodsDetailBean.getCurrGoodsSku().getSellingPrice())) {
            lineationPrice.setText("¥ " + goodsDetailBean.getCurrGoodsSku().getMarkingPrice());
            lineationPrice.setVisibility(View.VISIBLE);
            Paint paint = lineationPrice.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);
        } else {
            lineationPrice.setVisibility(View.GONE);
        }
    }


    /**
     * Returns true only when both strings are non-empty, differ as text, both parse as floats, and
     * the first is larger. For example, '99.00' against '89.00' gives true. '100' against '100.0'
     * differ as text but parse as equal, so false. An unparsable value such as '--' throws
     * NumberFormatException, which is caught and returns false.
     */
    public final boolean isMarkingPriceHigher(String markingPrice, String kindMarkingPrice) {
        if (TextUtils.isEmpty(markingPrice) || TextUtils.isEmpty(kindMarkingPrice)) {
            return false;
        }
        if (markingPrice.equals(kindMarkingPrice)) {
            return false;
        }
        try {
            float a = Float.valueOf(markingPrice);
            float b = Float.valueOf(kindMarkingPrice);
            if (a > b) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
