/*
 * Builds RecyclerView rows from a list of MatchCouponNewBean items. getItemViewType reads each
 * bean's item type, onCreateViewHolder inflates one of four layouts for that code, and
 * onBindViewHolder fills the views of that same code from the bean. A selected value of 1 switches
 * a row to its selected icon, colour and background. The coupons field is read on every call and
 * is assigned from outside, so a caller must set it and then notify the adapter; while it is null,
 * getItemCount reports zero rows and nothing else reads it.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.ui.MultiActionClickListener;
import com.belnovia.belnovia.business.order.confirmorder.model.MatchCouponNewBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 优惠券列表adapter
 */
public class CouponListAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate layouts and to resolve strings, colours and drawables, so it must be set
     * before the first row is created; the constructor sets it.
     */
    public Context context;

    /**
     * 优惠券列表
     */
    public List<MatchCouponNewBean> coupons;

    /**
     * 选中优惠券的监听
     */
    public OnSelectCouponListener selectListener;

    /**
     * Stores both arguments as given. The coupons field is not set here and must be assigned
     * separately before the list is shown.
     */
    public CouponListAdapter(Context context,
                             OnSelectCouponListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
    }

    /**
     * 选中优惠券的监听
     */
    public interface OnSelectCouponListener {
        /**
         * onSelectCoupon
         *
         * @param position 选中的位置
         */
        void onSelectCoupon(int position);
    }

    /**
     * formatTime
     *
     * @param timeStamp 时间戳
     * @return 格式化的时间
     */
    public String formatTime(long timeStamp) {
        // The bean times are multiplied by 1000L before this call, so timeStamp is in
        // milliseconds. The pattern gives two-digit month and day joined by a dot, then 24-hour
        // hours and minutes, with no year. It uses the default locale and time zone, and a new
        // formatter is built on every call.
        return new SimpleDateFormat("MM.dd HH:mm").format(new Date(timeStamp));
    }

    /**
     * One holder class serves all four row layouts. findViewById returns null for an id that is
     * not in the inflated layout, so only the group of fields that belongs to the row's type is
     * non-null. onBindViewHolder must only touch the fields of the matching type.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout noUseRoot;
        public IconFontTextView noUseSelect;

        public LinearLayout canUseRoot;
        public RelativeLayout canUseLeft;
        public LinearLayout canUseRight;
        public AppCompatImageView canUseLeftTag;
        public AppCompatTextView canUsePrice;
        public AppCompatTextView canUsePriceDec;
        public AppCompatTextView canUseName;
        public AppCompatTextView canUseTime;
        public IconFontTextView canUseSelect;

        public RelativeLayout notUseLeft;
        public RelativeLayout notUseRight;
        public AppCompatTextView notUsePrice;
        public AppCompatTextView notUsePriceDec;
        public AppCompatTextView notUseName;
        public AppCompatTextView notUseTime;
        public AppCompatTextView notUseRuleDec;
        public RelativeLayout ruleLayout;
        public IconFontTextView ruleOpenIcon;
        public LinearLayout notUsePriceLayout;
        public AppCompatTextView notUseExchange;

        public LinearLayoutCompat cardRoot;
        public AppCompatTextView cardPrice;
        public AppCompatTextView cardPriceDec;
        public AppCompatImageView cardTag;
        public AppCompatTextView cardName;
        public AppCompatTextView cardTime;
        public IconFontTextView cardSelect;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            noUseRoot = itemView.findViewById(R.id.rl_app_coupon_no_use);
            noUseSelect = itemView.findViewById(R.id.tv_app_coupon_no_use_select);

            canUseRoot = itemView.findViewById(R.id.ll_app_coupon_can_use_root);
            canUseLeft = itemView.findViewById(R.id.rl_app_coupon_can_use_left);
            canUseLeftTag = itemView.findViewById(R.id.iv_app_confirm_order_coupon_left_tag);
            canUseRight = itemView.findViewById(R.id.rl_app_coupon_can_use_right);
            canUsePrice = itemView.findViewById(R.id.tv_app_coupon_can_use_price);
            canUsePriceDec = itemView.findViewById(R.id.tv_app_coupon_can_use_price_dec);
            AppCompatTextView canUseUnit = itemView.findViewById(R.id.tv_app_coupon_can_use_unit);
            canUseName = itemView.findViewById(R.id.tv_app_coupon_can_use_name);
            canUseTime = itemView.findViewById(R.id.tv_app_coupon_can_use_time);
            canUseSelect = itemView.findViewById(R.id.tv_app_coupon_can_use_select);

            notUseLeft = itemView.findViewById(R.id.rl_app_coupon_can_not_use_left);
            notUseRight = itemView.findViewById(R.id.rl_app_coupon_can_not_use_right);
            notUseRuleDec = itemView.findViewById(R.id.tv_app_coupon_can_not_use_rule_dec);
            notUsePrice = itemView.findViewById(R.id.tv_app_coupon_can_not_use_price);
            AppCompatTextView notUseUnit = itemView.findViewById(R.id.tv_app_coupon_can_not_use_unit);
            notUsePriceDec = itemView.findViewById(R.id.tv_app_coupon_can_not_use_price_dec);
            notUseName = itemView.findViewById(R.id.tv_app_coupon_can_not_use_name);
            notUseTime = itemView.findViewById(R.id.tv_app_coupon_can_not_use_time);
            ruleLayout = itemView.findViewById(R.id.rl_app_coupon_can_not_use_rule);
            ruleOpenIcon = itemView.findViewById(R.id.tv_app_coupon_rule_open_icon);
            notUseExchange = itemView.findViewById(R.id.tv_app_coupon_can_not_use_exchange);
            notUsePriceLayout = itemView.findViewById(R.id.ll_app_coupon_can_not_use_price);

            cardRoot = itemView.findViewById(R.id.ll_app_coupon_card_root);
            cardPrice = itemView.findViewById(R.id.tv_app_confirm_order_coupon_card_price);
            cardPriceDec = itemView.findViewById(R.id.tv_app_confirm_order_coupon_card_dec);
            cardTag = itemView.findViewById(R.id.iv_app_confirm_order_coupon_card_tag);
            cardName = itemView.findViewById(R.id.tv_app_confirm_order_coupon_card_name);
            cardTime = itemView.findViewById(R.id.tv_app_confirm_order_coupon_card_time);
            cardSelect = itemView.findViewById(R.id.tv_app_confirm_order_coupon_card_icon);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Read both by RecyclerView and by onBindViewHolder, so creation and binding always use
        // the same code. It needs coupons to be non-null and position to be in range. getItemCount
        // returns 0 for a null list, so RecyclerView does not ask for a type then.
        return coupons.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // Codes 0, 1 and 2 each get their own layout. Every other code falls through to the card
        // layout, so an unknown type still gets a row instead of an exception.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.app_confirm_order_coupon_no_use,
                    parent, false);
            return new CouponViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.app_confirm_order_coupon_can_use,
                    parent, false);
            return new CouponViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.app_confirm_order_coupon_not_use,
                    parent, false);
            return new CouponViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.app_confirm_order_coupon_card_use,
                    parent, false);
            return new CouponViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast holds because onCreateViewHolder returns a CouponViewHolder for every view
        // type.
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        int itemType = getItemViewType(position);
        // Each branch sets both outcomes of every visible state, such as selected or unselected
        // and VISIBLE or GONE. Holders are recycled between rows of the same type, and a value
        // left unset would carry over from an earlier row.
        if (itemType == 0) {
            // The listener is rebuilt on each bind with the current position. A recycled holder
            // therefore never reports the position of the row it showed before.
            viewHolder.noUseRoot.setOnClickListener(new CouponItemClickListener(this, position, 1));
            // The selected value is compared with 1 exactly, so any other value, including 0 or a
            // negative number, shows the unselected icon in grey.
            if (coupons.get(position).getSelected() == 1) {
                viewHolder.noUseSelect.setText(context.getString(R.string.icon_font_select_solid));
                viewHolder.noUseSelect.setTextColor(ContextCompat.getColor(context, R.color.color_ffa813));
            } else {
                viewHolder.noUseSelect.setText(context.getString(R.string.icon_font_unselect));
                viewHolder.noUseSelect.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            }
        } else if (itemType == 1) {
            viewHolder.canUsePrice.setText(coupons.get(position).getQuota());
            viewHolder.canUsePriceDec.setText(coupons.get(position).getCondition());
            viewHolder.canUseName.setText(coupons.get(position).getCouponName());
            // Tag 1 and tag 2 each show a different flag drawable, and any other tag hides the
            // flag. Hiding it matters because a recycled row may have shown a flag before.
            int tagCode = coupons.get(position).getTag();
            if (tagCode == 1) {
                viewHolder.canUseLeftTag.setVisibility(View.VISIBLE);
                viewHolder.canUseLeftTag.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.app_coupon_new_get_flag));
            } else if (tagCode == 2) {
                viewHolder.canUseLeftTag.setVisibility(View.VISIBLE);
                viewHolder.canUseLeftTag.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.app_coupon_expiring_soon_flag));
            } else {
                viewHolder.canUseLeftTag.setVisibility(View.GONE);
            }

            // Begin and end times are stored in seconds. For example, 60 becomes 60000 ms before
            // formatting, and the two strings fill the confirm_order_coupon_time template.
            String beginTime = formatTime(coupons.get(position).getBeginTime() * 1000L);
            String endTime = formatTime(coupons.get(position).getEndTime() * 1000L);
            viewHolder.canUseTime.setText(context.getString(R.string.confirm_order_coupon_time,
                    beginTime, endTime));
            // A selected row swaps the icon, its colour and both halves of the card background
            // together. The two background drawables are chosen as a matching pair, left and
            // right.
            if (coupons.get(position).getSelected() == 1) {
                viewHolder.canUseSelect.setText(context.getString(R.string.icon_font_select_solid));
                viewHolder.canUseSelect.setTextColor(ContextCompat.getColor(context, R.color.color_ffa813));
                viewHolder.canUseLeft.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.app_coupon_can_use_select_left));
                viewHolder.canUseRight.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.app_coupon_can_use_select_right));
            } else {
                viewHolder.canUseSelect.setText(context.getString(R.string.icon_font_unselect));
                viewHolder.canUseSelect.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                viewHolder.canUseLeft.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.app_coupon_can_use_unselect_left));
                viewHolder.canUseRight.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.app_coupon_can_use_unselect_right));
            }
            // The click listener for this type is attached to the whole can-use root and is given
            // code 0.
            viewHolder.canUseRoot.setOnClickListener(new CouponItemClickListener(this, position, 0));
        } else if (itemType == 2) {
            viewHolder.notUsePrice.setText(coupons.get(position).getQuota());
            viewHolder.notUsePriceDec.setText(coupons.get(position).getCondition());
            viewHolder.notUseName.setText(coupons.get(position).getCouponName());
            String beginTime = formatTime(coupons.get(position).getBeginTime() * 1000L);
            String endTime = formatTime(coupons.get(position).getEndTime() * 1000L);
            viewHolder.notUseTime.setText(context.getString(R.string.confirm_order_coupon_time,
                    beginTime, endTime));
            viewHolder.notUseRuleDec.setText(coupons.get(position).getUseIntro());
            // A coupon type of 7 shows the exchange text and hides the price layout and the
            // condition line. Any other type shows the price layout and condition and hides the
            // exchange text.
            if (coupons.get(position).getCouponType() == 7) {
                viewHolder.notUseExchange.setVisibility(View.VISIBLE);
                viewHolder.notUsePriceLayout.setVisibility(View.GONE);
                viewHolder.notUsePriceDec.setVisibility(View.GONE);
            } else {
                viewHolder.notUseExchange.setVisibility(View.GONE);
                viewHolder.notUsePriceLayout.setVisibility(View.VISIBLE);
                viewHolder.notUsePriceDec.setVisibility(View.VISIBLE);
            }
            // The rule row's listener receives the holder itself, not a position, along with
            // action code 4.
            viewHolder.ruleLayout.setOnClickListener(new MultiActionClickListener(this, viewHolder, 4));
        } else if (itemType == 4) {
            // The card rows fill the same quota, condition and name fields, tag flag and time
            // range as the can-use rows, but use the card views.
            viewHolder.cardPrice.setText(coupons.get(position).getQuota());
            viewHolder.cardPriceDec.setText(coupons.get(position).getCondition());
            viewHolder.cardName.setText(coupons.get(position).getCouponName());
            int tagCode = coupons.get(position).getTag();
            if (tagCode == 1) {
                viewHolder.cardTag.setVisibility(View.VISIBLE);
                viewHolder.cardTag.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.app_coupon_new_get_flag));
            } else if (tagCode == 2) {
                viewHolder.cardTag.setVisibility(View.VISIBLE);
                viewHolder.cardTag.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.app_coupon_expiring_soon_flag));
            } else {
                viewHolder.cardTag.setVisibility(View.GONE);
            }

            String beginTime = formatTime(coupons.get(position).getBeginTime() * 1000L);
            String endTime = formatTime(coupons.get(position).getEndTime() * 1000L);
            viewHolder.cardTime.setText(context.getString(R.string.confirm_order_coupon_time,
                    beginTime, endTime));

            // On a card row the selected state changes one whole-card background, not a left and
            // right pair.
            if (coupons.get(position).getSelected() == 1) {
                viewHolder.cardSelect.setText(context.getString(R.string.icon_font_select_solid));
                viewHolder.cardSelect.setTextColor(ContextCompat.getColor(context, R.color.color_ffa813));
                viewHolder.cardRoot.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.app_order_confirm_coupon_card_selected));
            } else {
                viewHolder.cardSelect.setText(context.getString(R.string.icon_font_unselect));
                viewHolder.cardSelect.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                viewHolder.cardRoot.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.app_order_confirm_coupon_card));
            }
            // The card listener gets code 2. The other types use 1 and 0, so each type can be told
            // apart in the click handling.
            viewHolder.cardRoot.setOnClickListener(new CouponItemClickListener(this, position, 2));
        }
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so the adapter can be attached to a RecyclerView before its
        // coupons are assigned.
        return coupons == null ? 0 : coupons.size();
    }
}
