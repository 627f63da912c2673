/*
 * Binds cash gift card beans to a RecyclerView list, with one inflated card layout per row. The
 * fragment passes in its shared card list, then sets tabType and clickListener before rows are
 * bound. tabType picks the usable style or the grey flagged style for every row at once, and each
 * card's type picks between showing an amount or a count of uses. Every tappable view in a row
 * gets a CashGiftCardListItemClickListener built from this adapter, the row's bean and an action
 * code.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.IconFontTextView;
import com.syverio.imageloader.wrapper.ImageLoaderOptions;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.List;

public class CashGiftCardListAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the rows follow whatever the owner puts in this list. A
     * null list yields zero rows through getItemCount.
     */
    public List<CashGiftCardListBean.CashGiftCardBean> cardList;
    public AppBaseActivity activity;
    /**
     * The constructor does not set this; the owning fragment assigns it after creating the
     * adapter.
     */
    public OnClickCheckGiftCardListener clickListener;
    /**
     * Display mode shared by all rows: 1 renders the usable style, and any other value renders the
     * grey style with a status flag. It is 0 until the owner sets it.
     */
    public int tabType;

    public CashGiftCardListAdapter(AppBaseActivity activity, List<CashGiftCardListBean.CashGiftCardBean> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    /**
     * Returns tabType for every position, so all rows report one view type. onCreateViewHolder
     * ignores viewType and always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return tabType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.app_fragment_item_cash_gift_cart_list, parent, false);
        return new CashGiftCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CashGiftCardViewHolder. A null
        // bean at a position leaves the recycled row showing whatever it was last bound to.
        CashGiftCardViewHolder viewHolder = (CashGiftCardViewHolder) holder;
        CashGiftCardListBean.CashGiftCardBean cardBean = cardList.get(position);
        if (cardBean != null) {
            // Usable style: the banner loads over a placeholder, the status flag is hidden and the
            // payment-code area is shown.
            if (tabType == 1) {
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = viewHolder.backgroundImage;
                builder.url = cardBean.getBannerUrl();
                builder.placeholderResId = R.drawable.app_cash_gift_card_can_use_bg;
                builder.build().load();
                viewHolder.overdueFlag.setVisibility(View.GONE);
                viewHolder.paymentCodeLayout.setVisibility(View.VISIBLE);
                // Type 1 cards show the QR icon in the payment-code area; every other type shows
                // the exchange-now text instead.
                if (cardBean.getCardType() == 1) {
                    viewHolder.qrCodeIcon.setVisibility(View.VISIBLE);
                    viewHolder.exchangeNowText.setVisibility(View.GONE);
                } else {
                    viewHolder.qrCodeIcon.setVisibility(View.GONE);
                    viewHolder.exchangeNowText.setVisibility(View.VISIBLE);
                }
            } else {
                // 过期
                viewHolder.backgroundImage.setColorFilter(ContextCompat.getColor(activity, R.color.color_c0b4b4b4), android.graphics.PorterDuff.Mode.SRC_ATOP);
                // The grey tint is set on the image view before the banner loads, so the loaded
                // banner is tinted too. The placeholder is the same as in the usable branch.
                ImageLoaderOptions.Builder builder = new ImageLoaderOptions.Builder();
                builder.targetView = viewHolder.backgroundImage;
                builder.url = cardBean.getBannerUrl();
                builder.placeholderResId = R.drawable.app_cash_gift_card_can_use_bg;
                builder.build().load();
                viewHolder.overdueFlag.setVisibility(View.VISIBLE);
                viewHolder.paymentCodeLayout.setVisibility(View.GONE);
                // show_status picks the flag image: 1, 2 and 3 each have their own drawable, and
                // any other value, including 0, falls to the default drawable.
                switch (cardBean.getShow_status()) {
                    case 1:
                        viewHolder.overdueFlag.setImageResource(R.drawable.app_cash_gift_yong_wan_icon);
                        break;
                    case 2:
                        viewHolder.overdueFlag.setImageResource(R.drawable.app_cash_gift_guo_qi_icon);
                        break;
                    case 3:
                        viewHolder.overdueFlag.setImageResource(R.drawable.app_cash_gift_zuo_fei_icon);
                        break;
                    default:
                        viewHolder.overdueFlag.setImageResource(R.drawable.app_cash_gift_dong_jie_icon);
                        break;
                }
            }
            // This choice does not depend on tabType. Type 1 shows a yuan amount from
            // getLeftAmount against getFaceAmount. Any other type shows counts: leftTimes 3 and
            // totalTimes 10 render as 3 次 against a 总次数 of 10, with the unit text made visible.
            if (cardBean.getCardType() == 1) {
                viewHolder.remainderLabel.setText(R.string.gift_card_remainder_amount);
                viewHolder.remainderMarkText.setText(" ¥ ");
                viewHolder.remainderAmountText.setText(cardBean.getLeftAmount());
                viewHolder.remainderUnitText.setVisibility(View.GONE);
                viewHolder.faceAmountLabel.setText("总面值￥");
                viewHolder.faceAmountText.setText(cardBean.getFaceAmount());
                // The payment-code area's listener carries action code 0 for type 1 cards and code
                // 1 for other types. It is attached in the grey style too, where the area is
                // hidden.
                viewHolder.paymentCodeLayout.setOnClickListener(new CashGiftCardListItemClickListener(this, cardBean, 0));
            } else {
                viewHolder.remainderLabel.setText("剩余可用 ");
                viewHolder.remainderMarkText.setText("");
                viewHolder.remainderAmountText.setText(String.valueOf(cardBean.getLeftTimes()));
                viewHolder.remainderUnitText.setText(" 次");
                viewHolder.remainderUnitText.setVisibility(View.VISIBLE);
                viewHolder.faceAmountLabel.setText("总次数");
                viewHolder.faceAmountText.setText(String.valueOf(cardBean.getTotalTimes()));
                viewHolder.paymentCodeLayout.setOnClickListener(new CashGiftCardListItemClickListener(this, cardBean, 1));
            }
            // Codes 2, 3 and 4 go to the intro icon, the store text and the consumption-detail
            // text, whatever the style or card type. New listener objects are created on every
            // bind.
            viewHolder.useIntroIcon.setOnClickListener(new CashGiftCardListItemClickListener(this, cardBean, 2));
            viewHolder.consumeStoreText.setOnClickListener(new CashGiftCardListItemClickListener(this, cardBean, 3));
            viewHolder.cardNoText.setText(cardBean.getCardSeq());
            viewHolder.useTitleText.setText(cardBean.getTitle());
            viewHolder.validityText.setText(cardBean.getExpiredHint());
            viewHolder.consumeDetailText.setOnClickListener(new CashGiftCardListItemClickListener(this, cardBean, 4));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return cardList == null ? 0 : cardList.size();
    }

    /**
     * Callback that the list fragment implements. onIntroduceClick shows a notice in a dialog;
     * onClick starts a detail load for a card number, and detailMode records which action started
     * it.
     */
    public interface OnClickCheckGiftCardListener {
        void onIntroduceClick(String notice);

        void onClick(String cardNo, int detailMode);
    }

    /**
     * Looks up every row view once, at creation, so each bind only sets text, images, visibility
     * and listeners. If an id is missing from the inflated layout, findViewById returns null and
     * binding fails on that field.
     */
    public static class CashGiftCardViewHolder extends RecyclerView.ViewHolder {
        public ImageView backgroundImage;
        public IconFontTextView useIntroIcon;
        public TextView remainderMarkText;
        public IconFontTextView qrCodeIcon;
        public TextView exchangeNowText;
        public LinearLayout paymentCodeLayout;
        public TextView remainderAmountText;
        public TextView remainderUnitText;
        public TextView faceAmountText;
        public TextView faceAmountLabel;

        public TextView remainderLabel;
        public TextView cardNoText;
        public TextView validityText;
        public AppCompatImageView overdueFlag;
        public TextView useTitleText;
        public TextView consumeDetailText;
        public TextView consumeStoreText;

        public CashGiftCardViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.iv_app_cash_gift_card_bg);
            cardNoText = itemView.findViewById(R.id.tv_app_cash_gift_card_no);
            useTitleText = itemView.findViewById(R.id.tv_cash_gift_card_use_title);
            useIntroIcon = itemView.findViewById(R.id.tv_cash_gift_card_use_introduction_icon);
            faceAmountLabel = itemView.findViewById(R.id.tv_app_cash_gift_card_amount_dec);
            faceAmountText = itemView.findViewById(R.id.tv_app_cash_gift_card_amount);
            remainderLabel = itemView.findViewById(R.id.tv_remainder_text);
            remainderMarkText = itemView.findViewById(R.id.tv_remainder_mark);
            remainderAmountText = itemView.findViewById(R.id.tv_remainder_amount);
            remainderUnitText = itemView.findViewById(R.id.tv_remainder_unit);
            validityText = itemView.findViewById(R.id.tv_app_cash_gift_card_validity_date);
            overdueFlag = itemView.findViewById(R.id.iv_overdue_flag);
            consumeDetailText = itemView.findViewById(R.id.tv_consume_detail);
            consumeStoreText = itemView.findViewById(R.id.tv_consume_store);
            paymentCodeLayout = itemView.findViewById(R.id.ll_pay_code);
            qrCodeIcon = itemView.findViewById(R.id.tv_qr_code_icon);
            exchangeNowText = itemView.findViewById(R.id.tv_exchange_now);
        }
    }
}
