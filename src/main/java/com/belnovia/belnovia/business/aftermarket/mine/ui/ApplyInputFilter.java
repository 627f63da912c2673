/*
 * Input filters for two after-sale text fields, chosen by mode on the same activity reference.
 * Mode 0, on ApplyAfterMarketActivity, rejects emoji and keeps the text at 200 characters or
 * fewer. Any other mode, on WriteLogisticsActivity, accepts only input that matches the activity's
 * express-number pattern.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

public final class ApplyInputFilter implements InputFilter {
    public final int mode;
    public final AppBaseActivity activity;

    public ApplyInputFilter(AppBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Any non-zero mode casts the activity to WriteLogisticsActivity. Every other mode expects
        // an ApplyAfterMarketActivity, so the activity passed in must match the mode.
        if (this.mode != 0) {
            WriteLogisticsActivity writeLogisticsActivity = (WriteLogisticsActivity) this.activity;
            // find() accepts the input if any part of it matches. Returning "" drops the typed
            // text. An empty source, as in a deletion, is also dropped, but without a toast.
            if (!writeLogisticsActivity.expressNoPattern.matcher(source).find()) {
                if (!TextUtils.isEmpty(source)) {
                    writeLogisticsActivity.showToast("物流单号有误");
                }
                return "";
            }
            return source;
        } else {
            ApplyAfterMarketActivity applyAfterMarketActivity = (ApplyAfterMarketActivity) this.activity;
            if (applyAfterMarketActivity.emojiPattern.matcher(source).find()) {
                applyAfterMarketActivity.showToast(applyAfterMarketActivity.getString(R.string.point_can_not_support_input_emoji));
            } else if (dest.length() - (dend - dstart) + (end - start) <= 200) {
                return null;
            } else {
                applyAfterMarketActivity.showToast(applyAfterMarketActivity.getString(R.string.after_market_apply_warning_limit));
            }
        }
        return "";
    }
}
