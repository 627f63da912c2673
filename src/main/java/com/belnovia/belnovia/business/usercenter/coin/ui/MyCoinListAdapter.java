/*
 * Binds coin records to list rows: source name, description, day and time, and an amount whose
 * sign and colour depend on amountType. It hides the divider on the last row, judged by itemCount.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import androidx.core.content.ContextCompat;

import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.coin.model.CoinInfoListBean;

public class MyCoinListAdapter extends BaseQuickAdapter {
    /**
     * Callers must set this to the row count. At the default of 0 no position equals -1, so every
     * row shows its divider.
     */
    public int itemCount = 0;
    public MyCoinListAdapter() {
        super(R.layout.app_item_my_coin_list, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object o) {
        // Every item must be a CoinInfoBean, or this cast throws ClassCastException.
        CoinInfoListBean.CoinInfoBean item = (CoinInfoListBean.CoinInfoBean) o;
        helper.setText(R.id.tv_coin_resource, item.getThirdNoTypeName());
        helper.setText(R.id.tv_coin_resource_no_t, item.getOpDesc());
        helper.setText(R.id.tv_coin_resource_time, item.getCreateDayShow() + "   " + item.getCreateTimeShow());

        // amountType 1 shows grey with a dash; any other value shows red with a plus. The amount
        // text itself is unsigned, so the sign comes only from the key view.
        if(item.getAmountType() == 1){
            helper.setTextColor(R.id.tv_coin_value, ContextCompat.getColor(n, R.color.color_333333));
            helper.setTextColor(R.id.tv_coin_key, ContextCompat.getColor(n, R.color.color_333333));
            helper.setText(R.id.tv_coin_key, "—");
            helper.setText(R.id.tv_coin_value, String.valueOf(item.getAmount()));
        }else {
            helper.setTextColor(R.id.tv_coin_value, ContextCompat.getColor(n, R.color.color_f24444));
            helper.setTextColor(R.id.tv_coin_key, ContextCompat.getColor(n, R.color.color_f24444));
            helper.setText(R.id.tv_coin_key, "+");
            helper.setText(R.id.tv_coin_value, String.valueOf(item.getAmount()));
        }
       // The divider is hidden on the row at position itemCount - 1; for example, with itemCount 5
       // that is position 4. The else branch is needed because recycled rows can keep an earlier
       // hidden state.
       if(helper.getAdapterPosition() == itemCount - 1){
           helper.setVisible(R.id.v_coin_middle_line, false);
        }else {
           helper.setVisible(R.id.v_coin_middle_line, true);
       }
    }
}
