/*
 * Binds each profit record to a row showing its description, time, signed amount and, when
 * present, its unfreeze state.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.income.model.ProfitListBean;

/**
 * 明细适配器
 */
public class IncomeDetailAdapter extends BaseQuickAdapter {

    public IncomeDetailAdapter() {
        super(R.layout.income_detail_item, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        ProfitListBean.ProfitInfo item = (ProfitListBean.ProfitInfo) o;
        helper.setText(R.id.income_detail_name, item.getOpDesc());
        helper.setText(R.id.income_detail_time, item.getTime());
        StringBuilder stringBuilder = new StringBuilder();
        int amountType = item.getAmountType();
        // amountType 0 adds the prefix "+", 1 adds "-", and any other value adds none; for
        // example, type 1 with amount 12.5 shows "-12.5元".
        helper.setText(R.id.income_detail_price, stringBuilder
                .append(amountType == 0 ? "+" : (amountType == 1 ? "-" : ""))
                .append(item.getAmount())
                .append("元")
                .toString());

        // Only type 0 is drawn in ff433d; every other type uses 333333.
        if (item.getAmountType() == 0) {
            helper.setTextColor(R.id.income_detail_price,
                    ContextCompat.getColor(mContext, R.color.color_ff433d));
        } else {
            helper.setTextColor(R.id.income_detail_price,
                    ContextCompat.getColor(mContext, R.color.color_333333));
        }

        // The state view is written only when the name is non-empty; otherwise it keeps whatever
        // text it already had.
        if (!TextUtils.isEmpty(item.getIsUnfreezeName())) {
            helper.setText(R.id.income_detail_state, item.getIsUnfreezeName());
        }
    }

}
