/*
 * Renders gift cards from a list into RecyclerView rows. The list is held by reference: the
 * fragment passes the same ArrayList it gives its SmartRefreshListHelper. cardStatus is set by the
 * owning fragment to its tab type. It picks the card background and also serves as the view type.
 * clickListener forwards a tapped card's id.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syverio.commonutilslib.StringUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardListBean;

import java.util.List;

public class GiftCardListAdapter extends RecyclerView.Adapter {

    public FragmentActivity activity;
    /**
     * Not copied: getItemCount and onBindViewHolder read the caller's list object directly.
     */
    public List<GiftCardListBean.GiftCardBean> cardList;

    /**
     * 1 selects the can-use background; any other value, including the default 0, selects the
     * can-not-use background.
     */
    public int cardStatus;

    public GiftCardListAdapter(FragmentActivity activity, List<GiftCardListBean.GiftCardBean> cardList) {
        this.activity = activity;
        this.cardList = cardList;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.app_fragment_item_gift_cart_list, parent, false);
        return new GiftCardViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftCardViewHolder cardHolder = (GiftCardViewHolder) holder;
        GiftCardListBean.GiftCardBean bean = cardList.get(position);
        // A null entry binds nothing, so a recycled holder keeps what it showed before.
        if (bean != null) {
            if (cardStatus == 1) {
                cardHolder.backgroundImage.setImageResource(R.drawable.app_gift_card_can_use_bg);
            } else {
                cardHolder.backgroundImage.setImageResource(R.drawable.app_gift_card_can_not_use_bg);
            }
            // The listener is read at click time, so assigning clickListener after binding still
            // takes effect; while it is null, taps do nothing.
            cardHolder.detailLayout.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onClick(bean.getId());
                }
            });
            // The face amount is appended to a label with sizes 15 and 15; the remaining balance
            // stands alone with sizes 45 and 27.
            cardHolder.amountText.setText(activity.getResources().getString(R.string.gift_card_amount)
                    + StringUtil.formatCentsSpannable(activity, bean
                    .getAmount(), 15.0F, 15.0F));
            cardHolder.remainderText.setText(StringUtil.formatCentsSpannable(activity, bean
                    .getLeftAmount(), 45.0F, 27.0F));
            cardHolder.validityText.setText(bean.getExpiredHint());
        }
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty.
        return cardList == null ? 0 : cardList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row in one adapter returns the same type, the tab's cardStatus, so all rows share
        // one holder pool.
        return this.cardStatus;
    }


    public class GiftCardViewHolder extends RecyclerView.ViewHolder {

        public ImageView backgroundImage;
        public LinearLayout detailLayout;
        public TextView amountText,remainderText,validityText;

        public GiftCardViewHolder(@NonNull View itemView) {
            super(itemView);
            backgroundImage = itemView.findViewById(R.id.iv_app_gift_card_bg);
            detailLayout = itemView.findViewById(R.id.ll_app_gift_card_detail_description);
            amountText = itemView.findViewById(R.id.tv_app_gift_card_amount);
            remainderText = itemView.findViewById(R.id.tv_remainder_amount);
            validityText = itemView.findViewById(R.id.tv_app_gift_card_validity_date);
        }

    }

    public interface OnClickCheckGiftCardListener {
        void onClick(String giftCardId);
    }

    /**
     * Set by GiftCardListFragment to a GiftCardListCallback that requests the tapped card's
     * details.
     */
    public OnClickCheckGiftCardListener clickListener;

}
