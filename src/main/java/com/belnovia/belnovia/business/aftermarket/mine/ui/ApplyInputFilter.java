package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

public final class ApplyInputFilter implements InputFilter {
    public final int mode;
    public final AppBaseActivity activity;

    public ApplyInputFilter(AppBaseActivity appBaseActivity, int i) {
        this.mode = i;
        this.activity = appBaseActivity;
    }

    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        int i5 = this.mode;
        String str = "";
        if (i5 != 0) {
            WriteLogisticsActivity writeLogisticsActivity = (WriteLogisticsActivity) this.activity;
            // Input must contain a match for expressNoPattern to be kept. Empty input is dropped
            // without a toast.
            if (!writeLogisticsActivity.expressNoPattern.matcher(charSequence).find()) {
                if (!TextUtils.isEmpty(charSequence)) {
                    writeLogisticsActivity.showToast("物流单号有误");
                }
                return str;
            }
            return charSequence;
        } else {
            ApplyAfterMarketActivity applyAfterMarketActivity = (ApplyAfterMarketActivity) this.activity;
            if (applyAfterMarketActivity.emojiPattern.matcher(charSequence).find()) {
                applyAfterMarketActivity.showToast(applyAfterMarketActivity.getString(R.string.point_can_not_support_input_emoji));
            } else if (spanned.length() - (i4 - i3) + (i2 - i) <= 200) {
                return null;
            } else {
                applyAfterMarketActivity.showToast(applyAfterMarketActivity.getString(R.string.after_market_apply_warning_limit));
            }
        }
        return str;
    }
}
