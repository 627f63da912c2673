/*
 * Binds rows of a cash gift card list, choosing between a balance card and a count card by
 * cardType, and between an enabled and a disabled look by isUsable. Only usable rows show the
 * tappable select icon. Its glyph and color follow the item's selected flag, and its taps go to
 * MultiActionClickListener with this adapter, the item and action 6. Disabled rows show the
 * unselect button instead. selectListener is the outward hook that takes a card code and a
 * selected flag.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.syverio.commonutilslib.StringUtil;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.library.adapter.base.BaseViewHolder;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;

/**
 * 现金礼卡适配器
 */
public class OrderCashGiftAdapter extends BaseQuickAdapter {
    /**
     * 点击监听器
     */
    public OnClickSelectListener selectListener;

    @Override
    public void convert(BaseViewHolder helper, Object o) {
        // Items arrive as Objects and are cast, so a row of another type throws
        // ClassCastException.
        OrderCashGiftListBean.ListBean item = (OrderCashGiftListBean.ListBean) o;
        IconFontTextView selectIcon = helper.getView(R.id.tv_app_order_cash_gift_select_icon);
        SuperButton unselectIcon = helper.getView(R.id.tv_app_order_cash_gift_unselect_icon);
        AppCompatImageView image = helper.getView(R.id.iv_app_order_cash_gift_image);
        AppCompatTextView priceDescText = helper.getView(R.id.tv_app_order_cash_gift_price_dec);
        AppCompatTextView priceText = helper.getView(R.id.tv_app_order_cash_gift_price);
        helper.setText(R.id.tv_app_order_cash_gift_time, item.getExpiredHint());
        helper.setText(R.id.tv_app_order_cash_gift_title, item.getTitle());
        // Card type 1 shows the remaining balance and the face amount passed through
        // centsToYuanSimple. Any other type shows remaining uses, for example 3 after 剩余次数：, plus
        // a usage-limit string built from the total count, and hides the description line.
        if(item.getCardType()==1){
            helper.setText(R.id.tv_app_order_cash_gift_surplus,"余额");
            helper.setText(R.id.tv_app_order_cash_gift_surplus_price,"￥"+item.getLeftAmountShow());
            helper.setText(R.id.tv_app_order_cash_gift_price,"￥"+ StringUtil.centsToYuanSimple(item.getFaceAmount()));
            priceDescText.setVisibility(View.VISIBLE);
        }else{
            helper.setText(R.id.tv_app_order_cash_gift_surplus,"剩余次数：");
            helper.setText(R.id.tv_app_order_cash_gift_surplus_price,String.valueOf(item.getLeftTimes()));
            helper.setText(R.id.tv_app_order_cash_gift_price,n.getString(R.string.gift_card_use_limit, item.getTotalTimes()));
            priceDescText.setVisibility(View.GONE);
        }


        // Each branch sets both icons' visibility and all colors because rows are recycled;
        // otherwise a row would keep the previous item's look.
        if (item.getIsUsable() == 1) {
            image.setBackground(ContextCompat.getDrawable(n, R.drawable.app_cash_gift_can_use_icon));
            priceDescText.setTextColor(ContextCompat.getColor(n, R.color.color_d0c5ad));
            priceText.setTextColor(ContextCompat.getColor(n, R.color.color_ffead0));
            selectIcon.setBackgroundColor(ContextCompat.getColor(n, R.color.color_ffffff));
            unselectIcon.setVisibility(View.GONE);
            selectIcon.setVisibility(View.VISIBLE);
            // A selected value of exactly 1 gets the chosen glyph and its color; any other value
            // gets the empty glyph in grey.
            if (item.getSelected() == 1) {
                selectIcon.setText(n.getString(R.string.icon_xuan_zhong_zi_jing_ka));
                selectIcon.setTextColor(ContextCompat.getColor(n, R.color.color_ffa813));
            } else {
                selectIcon.setText(n.getString(R.string.icon_xuan_ze_zi_jing_ka));
                selectIcon.setTextColor(ContextCompat.getColor(n, R.color.color_979797));
            }
            // A new listener is created on each bind and carries the current item, so a recycled
            // row acts on the item it now shows.
            selectIcon.setOnClickListener(new MultiActionClickListener(this, item, 6));
        } else {
            // Disabled rows get no new click listener. Instead the select icon is set to GONE, so
            // a listener left from an earlier bind cannot be tapped.
            image.setBackground(ContextCompat.getDrawable(n, R.drawable.app_cash_gift_not_can_use_icon));
            priceDescText.setTextColor(ContextCompat.getColor(n, R.color.color_ffffff));
            priceText.setTextColor(ContextCompat.getColor(n, R.color.color_ffffff));
            unselectIcon.setVisibility(View.VISIBLE);
            selectIcon.setVisibility(View.GONE);
        }
    }


    public OrderCashGiftAdapter() {
        // Every row uses this layout; data starts null and is supplied later.
        super(R.layout.dialog_confirm_order_cash_gift, null);
    }
    /**
     * 选择是否监听器
     */
    public interface OnClickSelectListener {
        /**
         * 是否选择
         *
         * @param code     选择的code
         * @param isSelect 是否选择
         */
        void onSelect(String code, boolean isSelect);
    }

}
