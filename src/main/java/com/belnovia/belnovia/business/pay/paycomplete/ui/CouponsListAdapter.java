/*
 * Binds each PayCouponsBean coupon entry into a list row: it fills the price, condition, title and
 * validity texts and styles the claim button by the entry's status. Status 0 hides the button, 1
 * shows it as received with a red outline, and 3002 or 3003 show it as unusable in grey. Any other
 * status leaves the button as the layout or a recycled row left it. Taps on the button reach the
 * adapter's item-child click listener.
 */
package com.belnovia.belnovia.business.pay.paycomplete.ui;

import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayCouponsBean;

/**
 * @Description 券列表
 */
public class CouponsListAdapter extends BaseQuickAdapter<PayCouponsBean.CouponInfoBean, BaseViewHolder> {
    /**
     * Passes a layout id of 0 and null data to the base adapter. The constructor is protected, so
     * only this package or subclasses can create the adapter.
     */
    protected CouponsListAdapter() {
        super(0, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, PayCouponsBean.CouponInfoBean item) {
        helper.setText(R.id.tv_coupons_item_price, item.getValue()).
                setText(R.id.tv_tv_coupons_item_price_desc, item.getUseCondition())
                .setText(R.id.tv_tv_coupons_item_title, item.getCouponName())
                .setText(R.id.tv_tv_coupons_item_date, item.getValidityTime());
        // Registers the claim button for item-child clicks, so its taps reach a listener that can
        // tell them apart by view id.
        helper.addOnClickListener(R.id.tv_coupons_item_to_receive);
        SuperButton toReceive = helper.getView(R.id.tv_coupons_item_to_receive);
        toReceive.setBorderColor(n.getResources().getColor(R.color.color_e74d4d));
        if (0 == item.getStatus()) {
            // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned.
            toReceive.setVisibility(View.INVISIBLE);
        } else if (1 == item.getStatus()) {
            toReceive.setVisibility(View.VISIBLE);
            toReceive.setText(n.getResources().getText(R.string.pay_complete_coupons_list_received));
            toReceive.setColorNormal(Color.TRANSPARENT);
            toReceive.setTextColor(n.getResources().getColor(R.color.color_e74d4d));
            toReceive.setBorderColor(n.getResources().getColor(R.color.color_e74d4d));

        }else if(3003 == item.getStatus() || 3002 == item.getStatus() ){
            toReceive.setVisibility(View.VISIBLE);
            toReceive.setText(n.getResources().getText(R.string.pay_complete_coupons_list_not_work));
            toReceive.setColorNormal(Color.TRANSPARENT);
            toReceive.setTextColor(ContextCompat.getColor(n, R.color.color_999999));
            toReceive.setBorderColor(ContextCompat.getColor(n, R.color.color_cccccc));
        }
    }
}
