/*
 * Handles clicks in an OrderCashGiftDialog by action code. Action 0 closes the dialog, 1 opens the
 * gift card rule page through WebActivityJumpProxy, and 3 confirms the selection. Action 2 and any
 * code not listed open the bind dialog.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

public final class CashGiftDialogClickListener implements View.OnClickListener {

    public final OrderCashGiftDialog dialog;
    public final int action;

    public CashGiftDialogClickListener(OrderCashGiftDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                WebActivityJumpProxy.jump(dialog.getActivity(), H5Path.giftCardRuleUrl);
                break;
            case 2:
                dialog.showBindDialog();
                break;
            case 3:
                if (dialog.confirmListener != null) {
                    // cardSeqs stays null when cashGiftList is null or empty, but becomes an empty
                    // array when the list has items and none is selected; the listener receives
                    // whichever results.
                    String[] cardSeqs = null;
                    if (dialog.cashGiftList != null && dialog.cashGiftList.size() != 0) {
                        List<String> cardSeqList = new ArrayList<>();
                        for (OrderCashGiftListBean.ListBean item : dialog.cashGiftList) {
                            if (item.getSelected() == 1) {
                                cardSeqList.add(item.getCardSeq());
                            }
                        }
                        cardSeqs = cardSeqList.toArray(new String[cardSeqList.size()]);
                    }
                    dialog.confirmListener.onConfirm(cardSeqs);
                }
                // The dialog closes after a confirm whether or not a confirmListener was set.
                dialog.dismiss();
                break;
            default:
                dialog.showBindDialog();
        }
    }
}
