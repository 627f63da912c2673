/*
 * Observes the pre-sale group-buy info for the order and turns on the pre-sale block while the
 * sale is still running. For status 1 with items still needed, it shows the shortfall with the
 * number highlighted and starts a countdown. Otherwise it shows the success text and hides the
 * remaining-time row. In both cases the order button is repurposed to share the group buy.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.Observer;

import app.text.LogUtils;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.pay.paycomplete.model.SpellInfoBean;

class PayCompleteActivity$3 implements Observer<SpellInfoBean> {
    public final PayCompleteActivity activity;

    public PayCompleteActivity$3(PayCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(SpellInfoBean spellInfoBean) {
        int spellStatus = spellInfoBean.getSpellStatus();
        // Only a positive remaining time together with status 1 or 2 shows anything; any other
        // data leaves the block untouched.
        if (spellInfoBean.getEndTime() - spellInfoBean.getCurTime() > 0
                && (spellStatus == 1 || spellStatus == 2)) {
            activity.preSaleView.setVisibility(View.VISIBLE);
            if (spellStatus == 1 && spellInfoBean.getNextLevel() > 0) {
                String text = LogUtils.newBuilderFromString("还差 ").append(spellInfoBean.getNextLevel()).append(" 件预售成功\n赶紧邀请小伙伴来参加预售拼单吧").toString();
                String key = LogUtils.newBuilderFromString("还差 ").append(spellInfoBean.getNextLevel()).toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // The span runs from 3, the length of "还差 ", to key.length(), so only the number
                // is coloured; e.g. nextLevel 12 gives key "还差 12" and a span from 3 to 5.
                spannableStringBuilder.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(R.color.color_f24440)),
                        3,
                        key.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.preSaleStatusText.setText(spannableStringBuilder);
                // The remaining gap is scaled by 1000, so a gap of 90 starts the countdown with
                // 90000.
                activity.preSaleCountdown.start(
                        (spellInfoBean.getEndTime() - spellInfoBean.getCurTime()) * 1000L
                );
            } else {
                activity.preSaleStatusText.setText("恭喜你，预售成功！\n平台将按时安排发货");
                activity.remainTimeView.setVisibility(View.GONE);
            }
            activity.deliveryTimeText.setText(LogUtils.newBuilderFromString("发货时间：活动结束 ").append(spellInfoBean.getDeliveryDay()).append(" 天后").toString());
            activity.toOrderButton.setText("分享拼单");
            activity.toOrderButton.setOnClickListener(new MultiActionClickListener(activity, spellInfoBean, 8));
        }
    }
}
