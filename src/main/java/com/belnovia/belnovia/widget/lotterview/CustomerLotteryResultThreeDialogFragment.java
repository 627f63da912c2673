/*
 * Shows the same centered lottery result dialog as the other lottery fragment, but handles only
 * the miss case. For a miss, it picks one of three points messages at random. The caller sets the
 * public fields before showing, and onContentViewCreated reads them once to fill the title, the
 * description and the two buttons. The right button and any dismissal report through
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

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * @Description 抽奖结果弹出框
 */
public class CustomerLotteryResultThreeDialogFragment extends BaseDialogFragment {

    public TextView mClose;
    public TextView mTitle;
    public TextView mSubTitle;
    public TextView mDesc;
    public SuperButton mLeftButton, mRightButton;
    /**
     * Like the other fields, this is read only while the content view is built, so set it before
     * showing.
     */
    public boolean mShowRightButton;

    public DialogListener mListener;
    public LotteryBean lotteryBean;
    public LotteryBean.PrizeBean mPrize;

    public ImageView mLeftBtnBg, mRightBtnBg;

    @Override
    public int getLayoutId() {
        return R.layout.app_customer_lottery_result_three_dialog_layout;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onContentViewCreated(View mContentView) {
        mClose = mContentView.findViewById(R.id.tv_lottery_close);
        mTitle = mContentView.findViewById(R.id.tv_lottery_result_title);
        mSubTitle = mContentView.findViewById(R.id.tv_lottery_result_sub_title);
        ImageView prizeImage = mContentView.findViewById(R.id.iv_lottery_result_prize);
        mDesc = mContentView.findViewById(R.id.tv_lottery_result_desc);
        mLeftBtnBg = mContentView.findViewById(R.id.iv_lottery_result_left_btn_bg);
        mRightBtnBg = mContentView.findViewById(R.id.iv_lottery_result_right_btn_bg);
        mLeftButton = mContentView.findViewById(R.id.tv_left);
        mRightButton = mContentView.findViewById(R.id.tv_right);


        // This only dismisses, which notifies mListener.onDismiss through the override below but
        // never onConfirm.
        mClose.setOnClickListener(v -> dismiss());
        if (mPrize != null) {
            // Only type 0 changes the views. For any other prize type, the title, description and
            // left button keep their layout defaults, while the right button logic below still
            // runs.
            if (mPrize.getPrizeType() == 0) { // 未中奖
                mTitle.setText(getResources().getString(R.string.lottery_result_no_prize_title));
                mSubTitle.setVisibility(View.GONE);
                mLeftButton.setText(getResources().getString(R.string.lottery_result_left_content1));
                if (lotteryBean != null && lotteryBean.getExtend() != null) {
                    // 随机选择三种文案之一
                    int i = (int) (Math.random() * 3);
                    if(i == 0){
                        int score = lotteryBean.getExtend().getGivenPoint();
                        // The prefix "小编奖励你" is five characters. With score 20, semanticsStr has
                        // length 9 and strResource 14, so 0..5 is grey, 5..9 ("20积分") red and
                        // 9..14 grey.
                        String strResource = "小编奖励你" + score + "积分，加油哦！";
                        String semanticsStr = "小编奖励你" + score + "积分";
                        SpannableStringBuilder builder =
                                new SpannableStringBuilder(strResource);
                        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
                        builder.setSpan(blackSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(redSpan, 5, semanticsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), semanticsStr.length(), strResource.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDesc.setText(builder);

                    }else if(i == 1){
                        int score = lotteryBean.getExtend().getGivenPoint();
                        // This prefix is eight characters, so the red span starts at 8. With score
                        // 20, it covers 8..12 and the grey tail runs to 20.
                        String strResource = "勤奋的你必须奖励" + score + "积分，继续努力吧！";
                        String semanticsStr = "勤奋的你必须奖励" + score + "积分";
                        SpannableStringBuilder builder =
                                new SpannableStringBuilder(strResource);
                        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
                        builder.setSpan(blackSpan, 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(redSpan, 8, semanticsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), semanticsStr.length(), strResource.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDesc.setText(builder);
                    }else{
                        int score = lotteryBean.getExtend().getGivenPoint();
                        // "有我在，" and "你不会空手，" together are ten characters, counting both
                        // full-width commas, which is why the red span starts at 10. With score
                        // 20, red covers 10..14.
                        String strResource = "有我在，" + "你不会空手，" + score + "积分已飞入你账户";
                        String semanticsStr = "有我在，" + "你不会空手，" + score + "积分";
                        SpannableStringBuilder builder =
                                new SpannableStringBuilder(strResource);
                        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff5858"));
                        builder.setSpan(blackSpan, 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(redSpan, 10, semanticsStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), semanticsStr.length(), strResource.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDesc.setText(builder);
                    }
                    // Whichever message is picked, an empty miss jump URL hides the left button
                    // and its background, and a non-empty one opens that URL on click.
                    if (TextUtils.isEmpty(lotteryBean.getExtend().getMissJump())) {
                        mLeftBtnBg.setVisibility(View.GONE);
                        mLeftButton.setVisibility(View.GONE);
                    } else {
                        mLeftBtnBg.setVisibility(View.VISIBLE);
                        mLeftButton.setVisibility(View.VISIBLE);
                        mLeftButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityJumpProxy.startActivityByUrl(
                                        getContext(),
                                        lotteryBean.getExtend().getMissJump(),
                                        "");
                            }
                        });
                    }

                }

            }

            // The button and its background image are shown or hidden together according to the
            // flag.
            if (mShowRightButton) {
                mRightBtnBg.setVisibility(View.VISIBLE);
                mRightButton.setVisibility(View.VISIBLE);
            } else {
                mRightBtnBg.setVisibility(View.GONE);
                mRightButton.setVisibility(View.GONE);
            }

            // The right button dismisses and then calls onConfirm. The dismissal also reaches
            // mListener.onDismiss through the override, so both callbacks fire.
            mRightButton.setOnClickListener(new View.OnClickListener() {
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
     * This runs for every dismissal path after the base class handles it. Nothing is called when
     * no listener is set.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }
}
