/*
 * Shows the outcome of paying for one order, along with follow-up offers, on a single screen. The
 * injected route extras decide the first state: payStatus 1 shows success, 2 shows failure, and
 * any other value shows a loading state and polls the order's pay status up to five times.
 * reloadData connects the view models for pay status, cart, lottery and sharing to numbered
 * observer classes, which read and write this activity's public view and state fields directly.
 * Lottery state in lotteryBean, extendBean, totalPoint, prizes and selectedPrize is shared by
 * those observers, the inline wheel listener and the dialog helpers here.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.widgets.countdown.CountdownView;
import com.aldetec.hanwei.common.widgets.spannabletextview.Slice;
import com.aldetec.hanwei.common.widgets.spannabletextview.SpannableTextView;
import com.aldetec.hanwei.common.widgets.squre.SqureImageView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.TimeUtil;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.beauty.g_2;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.order.orderlist.model.OrderRefreshEventBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.SpellInfoBean;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.LotteryViewModel;
import com.belnovia.belnovia.business.pay.paycomplete.viewmodel.PayCompleteViewModel;
import com.belnovia.belnovia.business.shoppingcart.viewmodel.ShoppingCartViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.viewmodel.ShareViewModel;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;
import com.belnovia.belnovia.widget.lotterview.CustomerLotteryResultDialogFragment;
import com.belnovia.belnovia.widget.lotterview.CustomerLotteryResultThreeDialogFragment;
import com.belnovia.belnovia.widget.lotterview.CustomerLotteryResultTwoDialogFragment;
import com.belnovia.belnovia.widget.lotterview.InlineLotteryView;

import app.bargain.listeners.ActionDispatcher;
import app.text.LogUtils;

import java.util.List;

/**
 * 支付完成
 */
@Route(path = "/view/payFinish")
public class PayCompleteActivity extends AppBaseActivity {

    /**
     * 支付状态 1成功 ，2 失败
     */
    @Autowired(name = "payStatus")
    public int payStatus;

    /**
     * 是否已获取抽奖或免费抽奖地址
     */
    @Autowired(name = "is_lottery")
    public boolean isLottery;
    /**
     * 支付接口类型，12 为预售定金支付
     */
    @Autowired(name = "apiType")
    public int apiType;
    /**
     * 当定金支付时，尾款支付开始时间
     */
    @Autowired(name = "remainingPayStartTime")
    public long remainingPayStartTime;
    /**
     * 当定金支付时，尾款支付结束时间
     */
    @Autowired(name = "remainingPayEndTime")
    public long remainingPayEndTime;

    //订单id
    @Autowired(name = "ono")
    public String orderNo = "";
    /**
     * Number of pay-status queries started. It is raised just before each loadPayStatus call and
     * compared with 5 by the retry decisions in PayCompleteActivity$8 and PayCompleteActivity$9.
     */
    public int retryCount;
    public View leaveView;
    public TextView dateDescView;
    public ImageView payResultImage;
    public View abnormalView;
    public TextView payStatusText;
    /**
     * Shows the remaining-payment window for a deposit order; only showDepositInfo fills it.
     */
    public SpannableTextView depositDateDescView;

    // 预售布局
    public CountdownView preSaleCountdown;
    public View preSaleView;
    public TextView preSaleStatusText;
    public TextView deliveryTimeText;
    public View remainTimeView;
    public SuperButton toOrderButton;
    /**
     * Goods shown in the pre-sale poster and the share preview; both builders read it directly, so
     * it must be set before either runs.
     */
    public SpellInfoBean.GoodsInfoBean goodsInfo;

    /**
     * 猜购券布局
     */
    public View guessCouponView;
    public TextView guessCouponText;

    public ShoppingCartViewModel shoppingCartViewModel;
    public PayCompleteViewModel payCompleteViewModel;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it posts to
     * that thread's looper; onDestroy removes the pending retry and sets it to null.
     */
    public Handler handler = new Handler();
    public LotteryViewModel lotteryViewModel;
    public InlineLotteryView inlineLotteryView;
    public LotteryBean lotteryBean;
    /**
     * Prizes of the inline wheel in slot order; the index of a match here is the slot passed to
     * startAnimation.
     */
    public List<LotteryBean.PrizeBean> prizes;
    /**
     * Points balance copied from the lottery data and lowered locally after each point-paid draw;
     * it decides whether another draw is affordable.
     */
    public int totalPoint;
    /**
     * Prize won by the latest draw, set by the customerResult observer and read when the wheel
     * stops and by the result dialogs.
     */
    public LotteryBean.PrizeBean selectedPrize;
    /**
     * Draw limits and consolation settings; while it is null, canDrawLottery returns false and no
     * draw can start.
     */
    public LotteryBean.ExtendBean extendBean;
    public ShareViewModel shareViewModel;
    public static final int NO_ERROR_CODE = 0;

    // 轮询支付状态
    public Runnable retryRunnable = new Runnable() {
        @Override
        public final void run() {
            retryCount++;
            payCompleteViewModel.loadPayStatus(orderNo, new PayCompleteActivity$8(PayCompleteActivity.this));
        }
    };

    /**
     * 生成预售商品海报并分享
     */
    public static void showPosterShare(PayCompleteActivity activity, CommonShareBean shareBean, int shareType) {
        // Only shareType 264 builds a poster; any other value does nothing.
        if (shareType == 264) {
            View posterView = LayoutInflater.from(activity)
                    .inflate(R.layout.app_goods_detail_share_poster_view_pre_sale, null, false);
            AppCompatImageView qrcodeView = (SqureImageView) posterView.findViewById(R.id.iv_app_share_poster_qrcode_image);
            TextView goodsNameView = (TextView) posterView.findViewById(R.id.tv_app_share_poster_goods_name);
            TextView subNameView = (TextView) posterView.findViewById(R.id.tv_app_share_poster_goods_sub_name);
            TextView endTimeView = (TextView) posterView.findViewById(R.id.seckill_time);
            SpannableTextView salePriceView = (SpannableTextView) posterView.findViewById(R.id.tv_app_goods_detail_share_poster_sale_price);
            TextView markingPriceView = (TextView) posterView.findViewById(R.id.tv_app_goods_detail_share_poster_marking_price);
            ImageView goodsIconView = (ImageView) posterView.findViewById(R.id.iv_app_goods_detail_share_poster_icon);
            goodsNameView.setText(activity.goodsInfo.getGoodsName());
            // The sub-name view is made visible only when there is text; otherwise it keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(activity.goodsInfo.getSubName())) {
                subNameView.setText(activity.goodsInfo.getSubName());
                subNameView.setVisibility(View.VISIBLE);
            }
            // getEndTime is multiplied by 1000 and formatted as a full date and time, so it is
            // handled as a count of seconds.
            endTimeView.setText(LogUtils.newBuilderFromString("截止时间 ")
                    .append(TimeUtil.formatDate("yyyy.MM.dd HH:mm:ss", activity.goodsInfo.getEndTime() * 1000L)).toString());
            // The dot is escaped because split takes a regular expression; e.g. "129.90" yields
            // "129" and ".90起", while "99" yields "99" and just "起".
            String[] priceParts = activity.goodsInfo.getMinPrice().split("\\.");
            String integerPart = priceParts[0];
            String decimalPart = priceParts.length > 1 ? LogUtils.newBuilderFromString(".").append(priceParts[1]).toString() : "";
            Slice.Builder slice1 = new Slice.Builder("¥");
            slice1.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_16);
            slice1.textColor = activity.getResources().getColor(R.color.color_ed0000);
            salePriceView.addSlice(new Slice(slice1));
            Slice.Builder slice2 = new Slice.Builder(integerPart);
            slice2.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_18);
            slice2.textColor = activity.getResources().getColor(R.color.color_ed0000);
            salePriceView.addSlice(new Slice(slice2));
            Slice.Builder slice3 = new Slice.Builder(LogUtils.concat(decimalPart, "起"));
            slice3.textSize = (int) activity.getResources().getDimension(R.dimen.common_dp_transition_14);
            slice3.textColor = activity.getResources().getColor(R.color.color_ed0000);
            salePriceView.addSlice(new Slice(slice3));
            salePriceView.applySlices();
            // An empty marketing price hides the struck-through line entirely instead of showing a
            // bare currency sign.
            if (TextUtils.isEmpty(activity.goodsInfo.getMarketingPrice())) {
                markingPriceView.setVisibility(View.GONE);
            } else {
                markingPriceView.setText(LogUtils.newBuilderFromString("¥").append(activity.goodsInfo.getMarketingPrice()).toString());
                markingPriceView.setVisibility(View.VISIBLE);
                // Anti-aliasing is set again afterwards because setFlags overwrites every paint
                // flag.
                Paint paint = markingPriceView.getPaint();
                paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                paint.setAntiAlias(true);
            }
            // The goods image is requested for goodsIconView, with the default poster image as a
            // placeholder.
            ImageLoaderOptions.Builder imageBuilder = new ImageLoaderOptions.Builder();
            imageBuilder.targetView = goodsIconView;
            imageBuilder.imageUrl = activity.goodsInfo.getImgUrl();
            imageBuilder.placeholderResId = R.drawable.common_share_poster_img_default;
            new ImageLoaderOptions(imageBuilder).load();
            String mpQrcode = shareBean.getMpQrcode();
            if (!TextUtils.isEmpty(mpQrcode)) {
                byte[] qrcodeBytes = ShareItemClickHandler.decodeBase64From(mpQrcode, ",", 0);
                // decodeByteArray returns null for bytes it cannot decode, and in that case the QR
                // view keeps its layout image.
                Bitmap qrcodeBitmap = BitmapFactory.decodeByteArray(qrcodeBytes, 0, qrcodeBytes.length);
                if (qrcodeBitmap != null) {
                    qrcodeView.setImageBitmap(qrcodeBitmap);
                }
            }
            // The bitmap capture and the share panel run 50 ms later on the main looper, after
            // this method has returned.
            new Handler(Looper.getMainLooper()).postDelayed(new PayCompleteActivity$15(activity, posterView), 50L);
        }
    }

    @Override
    public final void reloadData() {
        // ViewModelProvider(this) scopes each view model to this activity, so the observers and
        // calls below all use the same instances.
        payCompleteViewModel = new ViewModelProvider(this).get(PayCompleteViewModel.class);
        shoppingCartViewModel = new ViewModelProvider(this).get(ShoppingCartViewModel.class);
        lotteryViewModel = new ViewModelProvider(this).get(LotteryViewModel.class);
        shareViewModel = new ViewModelProvider(this).get(ShareViewModel.class);

        // These views are looked up before the status branch, because that branch writes to them
        // and, on success, calls showDepositInfo, which needs depositDateDescView.
        inlineLotteryView = findViewById(R.id.inline_lottery_view);
        payResultImage = findViewById(R.id.iv_app_pay_result_pay_result);
        abnormalView = findViewById(R.id.tv_app_pay_result_abnomal);
        payStatusText = findViewById(R.id.tv_app_pay_result_pay_status);
        depositDateDescView = findViewById(R.id.tv_pay_complete_deposit_date_desc);
        leaveView = findViewById(R.id.ll_app_pay_result_leave);
        dateDescView = findViewById(R.id.tv_pay_complete_date_desc);
        toOrderButton = findViewById(R.id.tv_app_pay_result_to_order);

        // payStatus comes from the route extras; 1 and 2 are final results, and any other value
        // starts polling.
        if (payStatus == 1) {
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.errorResId = R.drawable.app_pay_result_success_icon;
            builder.targetView = payResultImage;
            g_2.g(builder);
            payStatusText.setText(getString(R.string.pay_result_success));
            dateDescView.setText(getResources().getString(R.string.pay_result_success_desc));
            // 支付成功刷新购物车
            shoppingCartViewModel.refreshCartCount(ActionDispatcher.ACTION_23);
            toOrderButton.setVisibility(View.VISIBLE);
            // 展示定金支付相关信息
            showDepositInfo();
        } else if (payStatus == 2) {
            payStatusText.setText(getString(R.string.pay_result_failed));
            dateDescView.setText(getResources().getString(R.string.pay_result_fail_desc));
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.errorResId = R.drawable.app_pay_result_fail_icon;
            builder.targetView = payResultImage;
            g_2.g(builder);
            toOrderButton.setVisibility(View.VISIBLE);
        } else {
            payStatusText.setText(getString(R.string.pay_result_loading));
            dateDescView.setText(getResources().getString(R.string.pay_result_loading_desc));
            ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
            builder.errorResId = R.drawable.app_pay_result_loading_icon;
            builder.targetView = payResultImage;
            g_2.g(builder);
            // First query of the polling loop, counted as query 1; later queries come from
            // PayCompleteActivity$8 and PayCompleteActivity$9.
            retryCount++;
            payCompleteViewModel.loadPayStatus(orderNo, new PayCompleteActivity$8(this));
        }

        SmartRefreshLayout rlPayCompleteRecommendation = findViewById(R.id.smart_refresh_pay_complete);
        rlPayCompleteRecommendation.setEnableLoadMore(false);
        // The coupon and pre-sale views are looked up here, before their observers are registered
        // and before loadSpellInfo is called.
        guessCouponView = findViewById(R.id.cons_guess_coupon);
        guessCouponText = findViewById(R.id.tv_guess_coupon);
        preSaleCountdown = findViewById(R.id.count_down_pre_sale);
        preSaleView = findViewById(R.id.cons_pre_sale);
        preSaleStatusText = findViewById(R.id.tv_pre_sale_status);
        deliveryTimeText = findViewById(R.id.tv_delivery_timme);
        remainTimeView = findViewById(R.id.ll_time_remain);
        // PayCompleteObserver handles both the settlement result here and the share data below,
        // told apart by the number passed with it.
        shoppingCartViewModel.settlementResultData.observe(this, new PayCompleteObserver(this, 1));
        // This observer is registered after the first pay-status request; LiveData hands its
        // latest value to an observer once it is active, so a result already posted is still
        // delivered.
        payCompleteViewModel.payStatusData.observe(this, new PayCompleteActivity$9(this));
        payCompleteViewModel.guessCouponData.observe(this, new PayCompleteActivity$10(this));

        // On every call, an order-refresh event with disburse type 1 is posted to the
        // edit_disburse_type channel.
        OrderRefreshEventBean event = new OrderRefreshEventBean();
        event.setDisburseType(1);
        LiveEventBus.get("edit_disburse_type").post(event);

        // 如果没点过抽奖才需要获取抽奖地址
        if (!isLottery) {
            // PayCompleteActivity$7 ignores load failures; the lotteryResult observer below is
            // registered even when loading is skipped.
            lotteryViewModel.loadLotteryAndPoints(new PayCompleteActivity$7());
        }
        // PayCompleteActivity$5 stores the lottery data and chooses between the dialog and the
        // inline wheel; PayCompleteActivity$6 then handles each draw result.
        lotteryViewModel.lotteryResult.observe(this, new PayCompleteActivity$5(this));

        // 观察抽奖结果
        lotteryViewModel.customerResult.observe(this, new PayCompleteActivity$6(this));

        // 获取已到预售商品信息
        payCompleteViewModel.spellInfoData.observe(this, new PayCompleteActivity$3(this));

        shareViewModel.shareLiveData.observe(this, new PayCompleteObserver(this, 0));

        // 加载已到预售商品信息
        payCompleteViewModel.loadSpellInfo(orderNo);
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        // The left icon is hidden, yet a click listener is still set that sends the user to the
        // main route.
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory
                .create(TitleBarFactory.TYPE_NORMAL);
        titleBar.setTitle(getResources().getString(R.string.title_app_activity_pay_complete_activity));
        titleBar.hideLeftIcon();
        titleBar.setLeftClickListener(new PayCompleteActivity$2());
        return titleBar.rootView;
    }


    /**
     * true shows the win dialog for selectedPrize; false shows the consolation dialog used when
     * points were given. Both offer the second button only when canDrawLottery is true, and both
     * reset the wheel slots on dismiss so the next spin starts clear.
     */
    public final void showLotteryResultDialog(boolean useResultDialog) {
        if (useResultDialog) {
            CustomerLotteryResultDialogFragment fragment = new CustomerLotteryResultDialogFragment();
            fragment.mPrize = selectedPrize;
            fragment.lotteryBean = lotteryBean;
            fragment.mShowRightButton = canDrawLottery();
            fragment.mListener = new CustomerLotteryResultDialogFragment.DialogListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onDismiss() {
                    inlineLotteryView.resetSlotBackgrounds();
                }
            };
            fragment.show(PayCompleteActivity.this.getSupportFragmentManager(), "");
        } else {
            CustomerLotteryResultThreeDialogFragment fragment = new CustomerLotteryResultThreeDialogFragment();
            fragment.mPrize = selectedPrize;
            fragment.lotteryBean = lotteryBean;
            fragment.mShowRightButton = canDrawLottery();
            fragment.mListener = new CustomerLotteryResultThreeDialogFragment.DialogListener() {
                @Override
                public void onConfirm() {

                }

                @Override
                public void onDismiss() {
                    inlineLotteryView.resetSlotBackgrounds();
                }
            };
            fragment.show(PayCompleteActivity.this.getSupportFragmentManager(), "");
        }
    }

    /**
     * A draw is possible when free draws remain, or when none remain but the draw costs points and
     * the balance covers them. E.g. with drawNums 0 and expendPoint 20, totalPoint 20 gives true
     * and 19 gives false; expendPoint 0 with no free draws gives false, and so does a null
     * extendBean.
     */
    public final boolean canDrawLottery() {
        if (extendBean != null) {
            if (extendBean.getDrawNums() > 0) {
                return true;
            } else {
                if (extendBean.getExpendPoint() > 0) {
                    /**
                     * 1.判断剩余积分够不够参与抽奖
                     */
                    if (totalPoint >= extendBean.getExpendPoint()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }

    }

    /**
     * type tells the dialog which miss case to show, going by the wheel listener's call sites: 1
     * for a miss with a jump target, 2 for draws used up, 3 for points too short.
     */
    public final void showLotteryResultTwoDialog(int type) {
        CustomerLotteryResultTwoDialogFragment fragment = new CustomerLotteryResultTwoDialogFragment();
        LotteryBean bean = lotteryBean;
        boolean showRightButton = canDrawLottery();
        fragment.resultType = type;
        fragment.hasRightButton = showRightButton;
        fragment.lotteryBean = bean;
        fragment.dialogListener = new CustomerLotteryResultTwoDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onDismiss() {
                inlineLotteryView.resetSlotBackgrounds();
            }
        };
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * 当apiType为12的定金支付，需要改文案和展示尾款时间
     */
    public final void showDepositInfo() {
        // Only deposit payments, apiType 12, change anything here; every other type keeps the
        // normal success text.
        if (apiType == 12) {
            payStatusText.setText("定金支付成功");
            dateDescView.setVisibility(View.GONE);
            depositDateDescView.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated call from appending a second copy of the three
            // slices.
            depositDateDescView.clearSlices();
            Slice.Builder slice1 = new Slice.Builder("尾款支付时间为：");
            slice1.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_14);
            AfterMarketUtils.setSlice(slice1, depositDateDescView);
            // Both ends are multiplied by 1000 before formatting, so they are counts of seconds,
            // and the joined range gets its own highlight colour.
            Slice.Builder slice2 = new Slice.Builder(TimeUtil.formatTime(remainingPayStartTime * 1000, "MM月dd日HH:mm") + "-" + TimeUtil.formatTime(remainingPayEndTime * 1000, "MM月dd日HH:mm"));
            slice2.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_14);
            slice2.textColor = getResources().getColor(R.color.color_ff5e00);
            AfterMarketUtils.setSlice(slice2, depositDateDescView);
            Slice.Builder slice3 = new Slice.Builder("\n具体以消息通知为准");
            slice3.textSize = (int) getResources().getDimension(R.dimen.common_sp_transition_14);
            AfterMarketUtils.setSlice(slice3, depositDateDescView);
            depositDateDescView.applySlices();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the main route first; the event then still goes to the superclass,
        // which decides the return value.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            RouteHelper.open("/view/main");
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_pay_complete_activity;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_pay_complete;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removing the pending retry stops a queued poll from running after the activity is gone.
        if (null != handler && null != retryRunnable) {
            handler.removeCallbacks(retryRunnable);
        }
        handler = null;
    }

    /**
     * 去首页
     */
    public void toMain(View v) {
        // Same destination as the back key and the title-bar click.
        RouteHelper.open("/view/main");
    }


    /**
     * 去订单列表
     */
    public void toOrderDeTail(View v) {
        // Opens the order list on tab 0 and finishes this screen, so going back from the list does
        // not return here.
        ARouter.getInstance().build("/view/orderList")
                .withInt("tab_type", 0)
                .navigation();
        finish();
    }

    /**
     * 去会员页
     */
    public void toVip(View v) {
        // Opens the web page at H5Path.vipEquityUrl; unlike toOrderDeTail, this method does not
        // finish the screen.
        WebActivityJumpProxy.jump(PayCompleteActivity.this, H5Path.vipEquityUrl);
    }

}
