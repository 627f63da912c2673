/*
 * Builds the share-poster view for a goods detail page and separately posts a share-log record to
 * the server. createSharePoster picks one builder from the current SKU's newcomer-price flag, the
 * event type, the activity type and the useAlternateLayout flag. Each builder inflates its own
 * layout, sets the supplied icon bitmap and writes the price as sized, coloured slices in a
 * SpannableTextView. Builders read goodsDetail, and some read the activity field captured in the
 * constructor, so both must be set before a poster is built. Four of the seven builders end with
 * updateSeckillBadge, and logShare runs independently of poster building.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.shareposter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.syverio.commonutilslib.StringUtil;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsSpellBean;
import com.belnovia.belnovia.common.share.api.ShareApi;
import com.belnovia.belnovia.common.share.api.ShareLogForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import util.StringBuilderUtils;

public class GoodsDetailShareHelper {
    /**
     * Resources are read from this field in some builders and from the context parameter in
     * others, so both should refer to the same screen.
     */
    public Context context;
    public GoodsDetailBean goodsDetail;
    /**
     * Snapshot taken once in the constructor; it is null when goodsDetail is null or has no
     * activity, and it is not refreshed if goodsDetail's activity changes later.
     */
    public GoodsDetailBean.ActivityBean activity;
    /**
     * Defaults to false; set it before createSharePoster, where true switches to the daojia or
     * group-buy layouts and skips the points, pre-sale, deposit and seckill posters.
     */
    public boolean useAlternateLayout;

    public GoodsDetailShareHelper(Context context, GoodsDetailBean goodsDetail) {
        this.context = context;
        this.goodsDetail = goodsDetail;
        if (goodsDetail != null) {
            this.activity = goodsDetail.getActivity();
        }
    }

    /**
     * Sends a ShareLogForm with the three given values through ShareApi, running on the schedulers
     * from RxSchedulersUtils and disposed automatically when the given activity reaches
     * ON_DESTROY. Both handlers are empty, so the caller gets no signal of success or failure.
     */
    public final void logShare(BaseActivity activity, String shareId, String source, String dataId){
        ShareApi request = ApiPrimary.create(ShareApi.class);
        ShareLogForm shareLogForm = new ShareLogForm();
        shareLogForm.setShareId(shareId);
        shareLogForm.setSource(source);
        shareLogForm.setDataId(dataId);
        AfterMarketUtils.applyGeneralResponse(request.createShareLog(shareLogForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {

                    @Override
                    public final void handleServerSuccess(BaseBean response) {

                    }

                    @Override
                    public final void handleServerFailure(Throwable t, int errorCode, String message) {

                    }
                });
    }

    /**
     * Returns null when goodsDetail is null, since view is never assigned, and also when any
     * builder throws, so callers must handle a null poster.
     */
    public final View createSharePoster(Bitmap goodsIcon) {
        View view = null;
        try {
            if (goodsDetail != null) {
                GoodsDetailBean.CurrGoodsSkuBean currGoodsSku = goodsDetail.getCurrGoodsSku();
                // The newcomer-price check runs first, so a SKU with getIsNewmanPrice() == 1 gets
                // a newcomer poster even when an activity is present. With useAlternateLayout true
                // it becomes a daojia poster with isNew set, otherwise a normal promo poster with
                // isNew set.
                if (currGoodsSku != null && goodsDetail.getCurrGoodsSku().getIsNewmanPrice() == 1) {// 新人专享
                    view = useAlternateLayout ? buildDaojiaShareView(context, goodsIcon, true) : buildNormalPromoShareView(context, goodsIcon, true);
                } else if (activity != null) {// 活动商品
                    if (useAlternateLayout) {
                        view = isGroupBuyActivity() ? buildGroupBuyShareView(context, goodsIcon) : buildDaojiaShareView(context, goodsIcon, false);
                    } else {
                        // The event type is checked before any activity type, so an event of type
                        // "jifen001" always yields the points-exchange poster, whatever the
                        // activity is.
                        if (goodsDetail.getEvent() != null && "jifen001".equals(goodsDetail.getEvent().getEventType())) {
                            view = buildNormalShareView(context, goodsIcon);
                        } else {
                            boolean isPreSaleActivity = false;// 预售
                            // This local shadows the activity field and re-reads the current
                            // activity from goodsDetail rather than using the constructor
                            // snapshot.
                            GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
                            // Type "pindanyushou" selects the pre-sale poster only when a spell
                            // object is present, because buildPreSaleShareView reads its minimum
                            // price; without one the activity falls through to the group-buy,
                            // deposit and seckill checks.
                            if (activity != null && activity.getSpell() != null && TextUtils.equals(activity.getActivityType(), "pindanyushou")) {
                                isPreSaleActivity = true;
                            }
                            if (isPreSaleActivity) {
                                view = buildPreSaleShareView(context, goodsIcon);
                            } else {
                                if (isGroupBuyActivity()) {// 拼团
                                    view = buildGroupBuyShareView(context, goodsIcon);
                                } else {
                                    // Any activity type not matched above, including "miaosha001",
                                    // ends in buildSeckillShareView.
                                    if (activity != null && TextUtils.equals(activity.getActivityType(), "dingjin001")) {
                                        view = buildDepositPreSaleView(context, goodsIcon);
                                    } else {
                                        //秒杀
                                        view = buildSeckillShareView(context, goodsIcon);
                                    }
                                }
                            }
                        }
                    }
                } else {// 普通商品
                    // Reached when no activity was captured at construction: the alternate layout
                    // still checks the current activity for the group-buy type, and the default is
                    // a normal promo poster with isNew false.
                    view = useAlternateLayout ? (isGroupBuyActivity() ? buildGroupBuyShareView(context, goodsIcon) : buildDaojiaShareView(context, goodsIcon, false)) : buildNormalPromoShareView(context, goodsIcon, false);
                }
            }
        } catch (Exception e) {
            // Any exception from a builder, such as a null SKU or activity, is reported by passing
            // its text to AfterMarketUtils.navigateWithLog with a route string and arguments
            // before null is returned.
            AfterMarketUtils.navigateWithLog(e.toString(), new Object[0], "/view/main", "selectTab", 0);
            return null;
        }
        return view;
    }

    /**
     * Reads goodsDetail's current activity, not the field, and needs goodsDetail to be non-null;
     * only activity type "pintuan001" counts.
     */
    public final boolean isGroupBuyActivity() {
        GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
        return activity != null && TextUtils.equals(activity.getActivityType(), "pintuan001");
    }

    public final View buildSeckillShareView(Context context, Bitmap icon) {
        View view = View.inflate(context, R.layout.app_goods_detail_share_normal, null);
        ((ImageView) view.findViewById(R.id.iv_share_icon)).setImageBitmap(icon);

        // The window includes the start and excludes the end: with start 100 and end 200, a
        // current time of 100 gives true and 200 gives false.
        boolean isSeckill = activity.getCurrTime() >= activity.getActivityStartTime() && activity.getCurrTime() < activity.getActivityEndTime();

        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_share_price);
        if (isSeckill) {
            tvSharePrice.setBackgroundResource(R.drawable.app_goods_detail_share_seckill_sellprice_bg);
        }
        // Inside the window the price text is white over the drawable background set above;
        // outside it stays dark on the layout's own background.
        final int textColor = isSeckill ? this.context.getResources().getColor(R.color.color_ffffff) : this.context.getResources().getColor(R.color.color_333333);
        tvSharePrice.setVisibility(View.VISIBLE);
        tvSharePrice.clearSlices();
        Slice.Builder currencyBuilder = new Slice.Builder("¥ ");
        // The currency sign is drawn at the 12 dimension and the amount at 16, so the two slices
        // differ in size within one line.
        currencyBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_12);
        currencyBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(currencyBuilder));
        Slice.Builder priceBuilder = new Slice.Builder(goodsDetail.getCurrGoodsSku().getSellingPrice());
        priceBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_16);
        priceBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(priceBuilder));
        tvSharePrice.applySlices();
        TextView tvMarkingPrice = (TextView) view.findViewById(R.id.tv_marking_price);
        // The struck-through marking price appears only when it is non-empty and
        // StringUtil.isGreaterThan ranks it above the selling price. With marking "99" and selling
        // "59" it shows "99元"; with an empty marking price the view is gone.
        if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getMarkingPrice())
                && StringUtil.isGreaterThan(goodsDetail.getCurrGoodsSku().getMarkingPrice(), goodsDetail.getCurrGoodsSku().getSellingPrice())) {
            tvMarkingPrice.setText(goodsDetail.getCurrGoodsSku().getMarkingPrice() + "元");
            tvMarkingPrice.setVisibility(View.VISIBLE);
            tvMarkingPrice.setTextColor(textColor);
            Paint paint = tvMarkingPrice.getPaint();
            // setFlags replaces every paint flag with strike-through alone, which clears
            // anti-aliasing, so the next call turns anti-aliasing back on.
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);
        } else {
            tvMarkingPrice.setVisibility(View.GONE);
        }
        updateSeckillBadge(view);
        return view;
    }

    /**
     * 普通商品
     */
    public final View buildNormalPromoShareView(Context context, Bitmap icon, boolean isNew) {
        // isNew shows the newcomer image and switches the price to white text on the seckill price
        // background; otherwise the text is dark with no background. This builder needs a non-null
        // current SKU.
        View view = View.inflate(context, R.layout.app_goods_detail_share_normal, null);
        ImageView ivShareIcon = (ImageView) view.findViewById(R.id.iv_share_icon);
        ImageView imgNewManPrice = (ImageView) view.findViewById(R.id.iv_new_man_price);
        ivShareIcon.setImageBitmap(icon);
        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_share_price);
        tvSharePrice.setVisibility(View.VISIBLE);
        imgNewManPrice.setVisibility(isNew ? View.VISIBLE : View.GONE);

        final int textColor = isNew ? this.context.getResources().getColor(R.color.color_ffffff) : this.context.getResources().getColor(R.color.color_333333);

        if (isNew) {
            tvSharePrice.setBackgroundResource(R.drawable.app_goods_detail_share_seckill_sellprice_bg);
        }
        tvSharePrice.clearSlices();
        Slice.Builder currencyBuilder = new Slice.Builder("¥ ");
        currencyBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_12);
        currencyBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(currencyBuilder));
        Slice.Builder priceBuilder = new Slice.Builder(goodsDetail.getCurrGoodsSku().getSellingPrice());
        priceBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_16);
        priceBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(priceBuilder));
        tvSharePrice.applySlices();

        TextView tvMarkingPrice = (TextView) view.findViewById(R.id.tv_marking_price);
        if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getMarkingPrice())
                && StringUtil.isGreaterThan(goodsDetail.getCurrGoodsSku().getMarkingPrice(), goodsDetail.getCurrGoodsSku().getSellingPrice())) {
            tvMarkingPrice.setText(goodsDetail.getCurrGoodsSku().getMarkingPrice() + "元");
            tvMarkingPrice.setVisibility(View.VISIBLE);
            tvMarkingPrice.setTextColor(textColor);
            Paint paint = tvMarkingPrice.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);
        } else {
            tvMarkingPrice.setVisibility(View.GONE);
        }
        updateSeckillBadge(view);
        return view;
    }

    /**
     * 到家商品
     */
    public final View buildDaojiaShareView(Context context, Bitmap icon, boolean isNew) {
        // Unlike the normal builder, the price colour here is the same fixed colour resource
        // whether or not isNew is set, and the amount uses the larger 20 dimension.
        View view = View.inflate(context, R.layout.app_goods_detail_share_daojia, null);
        ImageView ivShareIcon = (ImageView) view.findViewById(R.id.iv_share_icon);
        ImageView imgNewManPrice = (ImageView) view.findViewById(R.id.iv_new_man_price);
        ivShareIcon.setImageBitmap(icon);
        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_share_price);
        tvSharePrice.setVisibility(View.VISIBLE);
        imgNewManPrice.setVisibility(isNew ? View.VISIBLE : View.GONE);

        tvSharePrice.clearSlices();
        Slice.Builder currencyBuilder = new Slice.Builder("¥ ");
        currencyBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_12);
        currencyBuilder.textColor = this.context.getResources().getColor(R.color.color_ff6d00);
        tvSharePrice.addSlice(new Slice(currencyBuilder));
        Slice.Builder priceBuilder = new Slice.Builder(goodsDetail.getCurrGoodsSku().getSellingPrice());
        priceBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_20);
        priceBuilder.textColor = this.context.getResources().getColor(R.color.color_ff6d00);
        tvSharePrice.addSlice(new Slice(priceBuilder));
        tvSharePrice.applySlices();

        TextView tvMarkingPrice = (TextView) view.findViewById(R.id.tv_marking_price);
        if (!TextUtils.isEmpty(goodsDetail.getCurrGoodsSku().getMarkingPrice())
                && StringUtil.isGreaterThan(goodsDetail.getCurrGoodsSku().getMarkingPrice(), goodsDetail.getCurrGoodsSku().getSellingPrice())) {
            // The marking price is prefixed with "¥" instead of suffixed with "元", and its text
            // colour is left as the layout sets it.
            tvMarkingPrice.setText(StringBuilderUtils.newBuilderFromString("¥").append(goodsDetail.getCurrGoodsSku().getMarkingPrice()).toString());
            tvMarkingPrice.setVisibility(View.VISIBLE);
            Paint paint = tvMarkingPrice.getPaint();
            paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            paint.setAntiAlias(true);
        } else {
            tvMarkingPrice.setVisibility(View.GONE);
        }
        updateSeckillBadge(view);
        return view;
    }

    /**
     * 秒杀活动卡片右上角显示秒杀标签
     */
    public final void updateSeckillBadge(View view) {
        // The badge view is looked up before the null checks, and neither early return changes its
        // visibility.
        ImageView seckillIndex = (ImageView) view.findViewById(R.id.seckill_index);
        if (goodsDetail == null) {
            return;
        }
        GoodsDetailBean.ActivityBean activity = goodsDetail.getActivity();
        if (activity == null) {
            return;
        }
        // Only activity type "miaosha001" changes the badge. For any other type, the badge keeps
        // whatever visibility the inflated layout gives it.
        if ("miaosha001".equals(activity.getActivityType())) {
            // Uses the same half-open window as buildSeckillShareView: the badge shows from the
            // start time up to, but not at, the end time.
            if (activity.getCurrTime() >= activity.getActivityStartTime() && activity.getCurrTime() < activity.getActivityEndTime()) {
                seckillIndex.setVisibility(View.VISIBLE);
            } else {
                seckillIndex.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 预售活动海报
     */
    public final View buildPreSaleShareView(Context context, Bitmap icon) {
        // Depends on createSharePoster having checked that the activity and its spell are non-null
        // before choosing this builder.
        GoodsSpellBean spellBean = goodsDetail.getActivity().getSpell();

        View view = View.inflate(context, R.layout.app_goods_detail_share_pre_sale, null);
        ((ImageView) view.findViewById(R.id.iv_share_icon)).setImageBitmap(icon);
        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_share_price);

        tvSharePrice.clearSlices();
        final int textColor = context.getResources().getColor(R.color.color_ffffff);
        Slice.Builder labelBuilder = new Slice.Builder("预售价¥ ");
        labelBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_12);
        labelBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(labelBuilder));
        // The minimum price comes from the spell object, not from the SKU, and is followed by a
        // separate "起" slice.
        Slice.Builder priceBuilder = new Slice.Builder(spellBean.getMinPrice());
        priceBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_16);
        priceBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(priceBuilder));
        Slice.Builder suffixBuilder = new Slice.Builder("起");
        suffixBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_12);
        suffixBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(suffixBuilder));
        tvSharePrice.applySlices();

        TextView tvMarkingPrice = (TextView) view.findViewById(R.id.tv_marking_price);
        // The marking price is always made visible here, with no comparison against the selling
        // price; when the current SKU is null the text is just the "¥" sign.
        tvMarkingPrice.setText("¥" + (goodsDetail.getCurrGoodsSku() == null ? "" : goodsDetail.getCurrGoodsSku().getMarkingPrice()));
        tvMarkingPrice.setVisibility(View.VISIBLE);
        Paint paint = tvMarkingPrice.getPaint();
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setAntiAlias(true);
        return view;
    }

    /**
     * 积分兑换商品海报
     */
    public final View buildNormalShareView(Context context, Bitmap icon) {
        View view = View.inflate(context, R.layout.app_goods_detail_share_normal, null);
        ((ImageView) view.findViewById(R.id.iv_share_icon)).setImageBitmap(icon);
        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_share_price);

        tvSharePrice.setVisibility(View.VISIBLE);
        tvSharePrice.clearSlices();
        // Concatenating with "" turns the exchange score into text, whatever its numeric type.
        Slice.Builder scoreBuilder = new Slice.Builder("" + goodsDetail.getActivity().getExchangeScore());
        scoreBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_16);
        scoreBuilder.textColor = this.context.getResources().getColor(R.color.color_333333);
        tvSharePrice.addSlice(new Slice(scoreBuilder));
        Slice.Builder separatorBuilder = new Slice.Builder(" 积分 + ¥ ");
        separatorBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_12);
        separatorBuilder.textColor = this.context.getResources().getColor(R.color.color_333333);
        tvSharePrice.addSlice(new Slice(separatorBuilder));
        // The cash part of the points price comes from the activity's selling price, not from the
        // SKU.
        Slice.Builder priceBuilder = new Slice.Builder(goodsDetail.getActivity().getSellingPrice());
        priceBuilder.textSize = (int) this.context.getResources().getDimension(R.dimen.common_dp_transition_16);
        priceBuilder.textColor = this.context.getResources().getColor(R.color.color_333333);
        tvSharePrice.addSlice(new Slice(priceBuilder));
        tvSharePrice.applySlices();

        updateSeckillBadge(view);
        return view;
    }

    /**
     * 根据活动状态，展示截止时间 or 开始时间
     */
    public final View buildDepositPreSaleView(Context context, Bitmap icon) {
        View view = View.inflate(context, R.layout.app_goods_detail_share_deposit_pre_sale, null);
        ((ImageView) view.findViewById(R.id.iv_share_icon)).setImageBitmap(icon);
        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_deposit_pre_sale_price);

        tvSharePrice.clearSlices();
        final int textColor = context.getResources().getColor(R.color.color_ffffff);
        Slice.Builder labelBuilder = new Slice.Builder("预售价¥ ");
        labelBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_12);
        labelBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(labelBuilder));
        // The label and the amount both use the 12 dimension here, unlike the other posters, where
        // the amount is drawn at 16.
        Slice.Builder priceBuilder = new Slice.Builder(goodsDetail.getActivity().getSellingPrice());
        priceBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_12);
        priceBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(priceBuilder));
        tvSharePrice.applySlices();

        TextView tvDepositPreSaleEndTime = (TextView) view.findViewById(R.id.tv_deposit_pre_sale_end_time);
        //活动未开始
        if (goodsDetail.getActivity().getCurrTime() < goodsDetail.getActivity().getActivityStartTime()) {
            // The activity time is multiplied by 1000L before formatting; the long literal makes
            // the product long arithmetic, so it cannot overflow int.
            tvDepositPreSaleEndTime.setText(TimeUtil.formatTime("MM月dd日 HH:mm", goodsDetail.getActivity().getActivityStartTime() * 1000L) + "开始");
        } else {
            //活动进行中
            tvDepositPreSaleEndTime.setText(TimeUtil.formatTime("MM月dd日 HH:mm", goodsDetail.getActivity().getActivityEndTime() * 1000L) + "结束");
        }
        return view;
    }

    /**
     * 拼团样式
     */
    public final View buildGroupBuyShareView(Context context, Bitmap icon) {
        View view = View.inflate(context, R.layout.app_goods_detail_share_group_buy, null);
        ((ImageView) view.findViewById(R.id.iv_share_icon)).setImageBitmap(icon);
        SpannableTextView tvSharePrice = (SpannableTextView) view.findViewById(R.id.tv_share_price);

        tvSharePrice.clearSlices();
        final int textColor = context.getResources().getColor(R.color.color_ffffff);
        Slice.Builder labelBuilder = new Slice.Builder("拼团价¥ ");
        labelBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_12);
        labelBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(labelBuilder));
        // The group price comes from the activity's selling price and is followed by a separate
        // "起" slice.
        Slice.Builder priceBuilder = new Slice.Builder(goodsDetail.getActivity().getSellingPrice());
        priceBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_16);
        priceBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(priceBuilder));
        Slice.Builder suffixBuilder = new Slice.Builder("起");
        suffixBuilder.textSize = (int) context.getResources().getDimension(R.dimen.common_dp_transition_12);
        suffixBuilder.textColor = textColor;
        tvSharePrice.addSlice(new Slice(suffixBuilder));
        tvSharePrice.applySlices();

        TextView tvActivityTimeTitle = (TextView) view.findViewById(R.id.tv_activity_time_title);
        TextView tvActivityTime = (TextView) view.findViewById(R.id.tv_activity_time);
        // This uses the same before-start test as the deposit poster, but here the title view
        // changes with the phase instead of a suffix on the time text.
        if (goodsDetail.getActivity().getCurrTime() < goodsDetail.getActivity().getActivityStartTime()) {
            tvActivityTimeTitle.setText("拼团预告");
            tvActivityTime.setText(TimeUtil.formatTime("MM月dd日 HH:mm", goodsDetail.getActivity().getActivityStartTime() * 1000L));
        } else {
            tvActivityTimeTitle.setText("截止时间");
            tvActivityTime.setText(TimeUtil.formatTime("MM月dd日 HH:mm", goodsDetail.getActivity().getActivityEndTime() * 1000L));
        }
        return view;
    }

    /**
     * Requires a non-null goodsDetail; unlike createSharePoster, this method has no null guard.
     */
    public final String getGoodsName() {
        return goodsDetail.getGoodsName();
    }
}
