/*
 * Fills a centered lottery result dialog from the prize and lottery data that the caller puts in
 * the public fields before showing it. All of the work happens once, in onContentViewCreated. The
 * prize type decides the title, the description and the left button's label and destination. A
 * miss shows a coloured points message and a link taken from the lottery's extend data. A win
 * shows the prize picture and, depending on the type, routes to point exchange, a coupon search,
 * or the prize web page. The right button and the dismissal both report back through
 * DialogListener.
 */
package com.belnovia.belnovia.widget.lotterview;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.tencent.liteav.beauty.g_2;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryCouponBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

/**
 * @Description 抽奖结果弹出框
 */
public class CustomerLotteryResultDialogFragment extends BaseDialogFragment {

    public TextView mClose;
    public TextView mTitle;
    public TextView mSubTitle;
    public ImageView mPrizeImage;
    public TextView mDesc;
    public SuperButton mLeft, mRight;
    /**
     * This flag is read only once, while the content view is built, so it must be set before the
     * dialog is shown. Changing it later neither shows nor hides the right button.
     */
    public boolean mShowRightButton;

    /**
     * The caller fills these before showing. With mPrize null, only the close button is wired and
     * every other view keeps its layout default.
     */
    public DialogListener mListener;
    public LotteryBean lotteryBean;
    public LotteryBean.PrizeBean mPrize;

    public ImageView mLeftBtnBg, mRightBtnBg;

    @Override
    public int getLayoutId() {
        return R.layout.app_customer_lottery_result_dialog_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onContentViewCreated(View mContentView) {
        // The views are looked up once and written only in this method, so each id must exist in
        // the layout returned by getLayoutId, or the setters below throw NullPointerException.
        mClose = mContentView.findViewById(R.id.tv_lottery_close);
        mTitle = mContentView.findViewById(R.id.tv_lottery_result_title);
        mSubTitle = mContentView.findViewById(R.id.tv_lottery_result_sub_title);
        mPrizeImage = mContentView.findViewById(R.id.iv_lottery_result_prize);
        mDesc = mContentView.findViewById(R.id.tv_lottery_result_desc);
        mLeftBtnBg = mContentView.findViewById(R.id.iv_lottery_result_left_btn_bg);
        mRightBtnBg = mContentView.findViewById(R.id.iv_lottery_result_right_btn_bg);
        mLeft = mContentView.findViewById(R.id.tv_lottery_result_left);
        mRight = mContentView.findViewById(R.id.tv_lottery_result_right);


        // Close only dismisses. The dismissal reaches mListener.onDismiss through the override at
        // the end, never onConfirm.
        mClose.setOnClickListener(v -> dismiss());
        if (mPrize != null) {
            // Prize type 0 is a miss. The title is replaced and the subtitle hidden, while a win
            // keeps the layout's own title and subtitle.
            if (mPrize.getPrizeType() == 0) { // 未中奖
                mTitle.setText(getResources().getString(R.string.lottery_result_no_prize_title));
                mSubTitle.setVisibility(View.GONE);
                mLeft.setText(getResources().getString(R.string.lottery_result_left_content1));
                // Without lotteryBean or its extend, the description and the left button's
                // visibility keep their layout defaults, but the left label above is already set.
                if (lotteryBean != null && lotteryBean.getExtend() != null) {
                    String strResource = "小编送你" + lotteryBean.getExtend().getGivenPoint() + "积分，安慰一下~";
                    String semanticsStr = "小编送你" + lotteryBean.getExtend().getGivenPoint() + "积分";
                    // With givenPoint 50, strResource is 14 characters and semanticsStr is 8. The
                    // spans colour 0..4 (the four-character prefix) grey, 4..8 ("50积分") red, and
                    // 8..14 grey. The fixed 4 only holds while the prefix text stays four
                    // characters.
                    SpannableStringBuilder builder =
                            new SpannableStringBuilder(strResource);
                    ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
                    builder.setSpan(blackSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(redSpan, 4, semanticsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), semanticsStr.length(), strResource.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mDesc.setText(builder);
                    // With no miss jump URL, both the left button and its background image are
                    // hidden, so the miss has no follow-up action.
                    if (TextUtils.isEmpty(lotteryBean.getExtend().getMissJump())) {
                        mLeftBtnBg.setVisibility(View.GONE);
                        mLeft.setVisibility(View.GONE);
                    } else {
                        mLeftBtnBg.setVisibility(View.VISIBLE);
                        mLeft.setVisibility(View.VISIBLE);
                        mLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is read again from lotteryBean when clicked, not
                                // captured at build time.
                                ActivityJumpProxy.startActivityByUrl(
                                        getContext(),
                                        lotteryBean.getExtend().getMissJump(),
                                        "");
                            }
                        });
                    }

                }

            } else { // 已经中奖
                // The big picture is preferred, and the H5 one is used only when the big URL is
                // null or empty. If the picture object itself is null, no image call is made.
                if (mPrize.getPrizePic() != null) {
                    String url = mPrize.getPrizePic().getBig();
                    if (TextUtils.isEmpty(url)) {
                        url = mPrize.getPrizePic().getH5();
                    }
                    ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                    builder.targetView = mPrizeImage;
                    builder.url = url;
                    // The image options are passed to g_2.g with mPrizeImage as the target.
                    g_2.g(builder);
                }
                // Only types 1, 2 and 3 set the left label and click handler. Any other non-zero
                // type keeps the layout's label and behavior.
                if (mPrize.getPrizeType() == 1) { // 积分
                    mLeft.setText(getResources().getString(R.string.lottery_result_left_content));
                    mLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouteHelper.open("/view/pointExchange");
                        }
                    });
                    // The description is replaced only when a prize name exists, otherwise the
                    // layout text stays.
                    if (!TextUtils.isEmpty(mPrize.getPrizeName())) {
                        mDesc.setText(mPrize.getPrizeName());
                    }
                } else if (mPrize.getPrizeType() == 2) {// 优惠券
                    mLeft.setText(getResources().getString(R.string.lottery_result_left_content2));
                    mLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The coupon is checked when tapped, so a win without coupon data
                            // makes this button do nothing.
                            if (mPrize.getLotteryCouponBean() != null) {
                                LotteryCouponBean couponBean = mPrize.getLotteryCouponBean();

                                // Model 3 plus a "coupon" promotion type, together with the coupon
                                // id and the user's coupon sequence, select the results page for
                                // this coupon.
                                ARouter.getInstance().build("/view/searchResult")
                                        .withInt("search_result_model", 3)
                                        .withString("promotions_type", "coupon")
                                        .withString("promotions_id", couponBean.getCouponId())
                                        .withString("my_coupon_seq", couponBean.getMyCouponSeq())
                                        .navigation();
                            }
                        }
                    });
                    if (!TextUtils.isEmpty(mPrize.getPrizeName())) {
                        mDesc.setText(mPrize.getPrizeName());
                    }
                } else if (mPrize.getPrizeType() == 3) {// 实物
                    mLeft.setText(getResources().getString(R.string.lottery_result_left_content3));
                    mLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivityJumpProxy.startWebActivity(getContext(), H5Path.myPrizeUrl);
                        }
                    });
                    // With no receive limit, the description keeps the layout text. Otherwise the
                    // limit is placed inside one of two sentences.
                    if (!TextUtils.isEmpty(mPrize.getReceiveLimit())) {
                        // Giveaway category 1 or a prize value of "operate" gives "mailed within N
                        // working days after winning". Every other case tells the user to collect
                        // the prize at a store before the limit and to find the address under "my
                        // prizes".
                        if (mPrize.getGiveawayCate() == 1
                                || TextUtils.equals(mPrize.getPrizeVal(), "operate")) {
                            mDesc.setText(new StringBuilder("中奖后")
                                    .append(mPrize.getReceiveLimit())
                                    .append("个工作日内寄出，请耐心等待").toString());
                        } else {
                            mDesc.setText(new StringBuilder("中奖后")
                                    .append(mPrize.getReceiveLimit())
                                    .append("前到门店领取，地址请前往“我的奖品”查看").toString());
                        }
                    }
                }
            }

            // Both the button and its background image follow the flag together, so they never
            // show separately.
            if (mShowRightButton) {
                mRightBtnBg.setVisibility(View.VISIBLE);
                mRight.setVisibility(View.VISIBLE);
            } else {
                mRightBtnBg.setVisibility(View.GONE);
                mRight.setVisibility(View.GONE);
            }

            // The right button dismisses and then calls onConfirm. Because the dialog is
            // dismissed, mListener.onDismiss also runs through the override below, so a listener
            // should expect both calls.
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mListener != null) {
                        mListener.onConfirm();
                    }
                }
            });
        }

    }

    public interface DialogListener {
        void onConfirm();

        void onDismiss();
    }

    /**
     * This runs after any dismissal, whether from close, the right button or otherwise. super is
     * called first, and a null listener is skipped.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }
}
