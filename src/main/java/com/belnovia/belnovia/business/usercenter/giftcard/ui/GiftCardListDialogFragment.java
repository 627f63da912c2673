/*
 * Shows a centered dialog listing a gift card's number, amount, validity hint, instructions, site
 * names and business names. Each line appears only when its value is present. Visible lines are
 * numbered one after another through sortNo, so hidden items leave no gaps. Title and detail come
 * from a Builder passed to the constructor. The no-argument constructor leaves both null; then the
 * title keeps its layout text and the detail lines are left untouched.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldetec.hanwei.common.base.ui.BaseDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardDetailBean;

public class GiftCardListDialogFragment extends BaseDialogFragment {

    public TextView titleText, cardIdText, amountText, validateText, introduceText, platformText, shopText;

    public String title;
    public GiftCardDetailBean detail;

    public GiftCardListDialogFragment() {
    }

    public GiftCardListDialogFragment(Builder builder) {
        this.title = builder.title;
        this.detail = builder.detail;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_gift_card_introduce_dialog_fragment;
    }

    @Override
    public final void onContentViewCreated(View rootView) {
        getDialog().setCanceledOnTouchOutside(false);
        titleText = rootView.findViewById(R.id.tv_dialog_title);
        cardIdText = rootView.findViewById(R.id.tv_dialog_card_id);
        amountText = rootView.findViewById(R.id.tv_dialog_card_amount);
        validateText = rootView.findViewById(R.id.tv_dialog_card_validate);
        introduceText = rootView.findViewById(R.id.tv_dialog_card_introduce);
        platformText = rootView.findViewById(R.id.tv_dialog_card_platform);
        shopText = rootView.findViewById(R.id.tv_dialog_card_shop);
        LinearLayout closeLayout = rootView.findViewById(R.id.ll_dialog_close);
        closeLayout.setOnClickListener(view -> dismiss());
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        this.detail = detail;
        if (this.detail != null) {
            // Counts visible lines; each shown line increments it before use, so numbering starts
            // at 1.
            int sortNo = 0;
            if (!TextUtils.isEmpty(detail.getCardNumber())) {
                sortNo++;
                cardIdText.setText(getString(R.string.gift_card_dialog_id, sortNo, detail.getCardNumber()));
                cardIdText.setVisibility(View.VISIBLE);
            } else {
                cardIdText.setVisibility(View.GONE);
            }
            // A zero or negative amount hides the line.
            if (detail.getAmount() > 0) {
                sortNo++;
                // 金额单位为分，转换为元的字符串
                long amount = detail.getAmount();
                String amountStr;
                // Below 10 needs two leading zeros, so 5 becomes "0.05"; below 100 needs one, so
                // 42 becomes "0.42".
                if (amount < 10L) {
                    amountStr = "0.0" + amount;
                } else if (amount < 100L) {
                    amountStr = "0." + amount;
                } else {
                    // At 100 or more the digits number at least three, so inserting at length - 2
                    // always leaves a digit before the point: 12345 becomes "123.45" and 100
                    // becomes "1.00".
                    StringBuffer buffer = new StringBuffer(String.valueOf(amount));
                    buffer.insert(buffer.length() - 2, ".");
                    amountStr = buffer.toString();
                }
                amountText.setText(getString(R.string.gift_card_dialog_amount, sortNo, amountStr));
                amountText.setVisibility(View.VISIBLE);
            } else {
                amountText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(detail.getExpiredHint())) {
                sortNo++;
                validateText.setText(getString(R.string.gift_card_dialog_validate, sortNo, detail.getExpiredHint()));
                validateText.setVisibility(View.VISIBLE);
            } else {
                validateText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detail.getInstructions())) {
                sortNo++;
                introduceText.setText(getString(R.string.gift_card_dialog_introduce, sortNo, detail.getInstructions()));
                introduceText.setVisibility(View.VISIBLE);
            } else {
                introduceText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detail.getSiteNames())) {
                sortNo++;
                platformText.setText(getString(R.string.gift_card_dialog_platform, sortNo, detail.getSiteNames()));
                platformText.setVisibility(View.VISIBLE);
            } else {
                platformText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detail.getBusinessNames())) {
                // As the last line, it uses sortNo + 1 without storing it, which gives the next
                // number after the visible lines; with every earlier line hidden it shows 1.
                shopText.setText(getString(R.string.gift_card_dialog_shop, sortNo + 1, detail.getBusinessNames()));
                shopText.setVisibility(View.VISIBLE);
            } else {
                shopText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain holder whose two fields the constructor copies once, at construction.
     */
    public static class Builder {
        public String title;
        public GiftCardDetailBean detail;
    }
}
