/*
 * Handles the buttons of OrderZiJingCardsDialog by type: 0 closes it, 1 opens the card rule page,
 * and 2 and 3 open a bind dialog wired to reload this list. Any other value hands the selected
 * card ids to onClickOkListener and then closes the dialog. The confirm path reads
 * dialog.cardList, the list that card taps keep in step with the adapter.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.belnovia.belnovia.business.order.confirmorder.model.OrderZiJingCardListBean;
import com.belnovia.belnovia.business.order.confirmorder.model.SelectCardTicketListBean;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import java.util.ArrayList;
import java.util.List;

public final class ZiJingCardsClickListener implements View.OnClickListener{

    public final int type;

    public final OrderZiJingCardsDialog dialog;

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                WebActivityJumpProxy.jump(dialog.getActivity(), H5Path.cardRuleUrl);
                break;
            case 2:
                OrderBindZiJingCardDialog dialog2 = new OrderBindZiJingCardDialog();
                // Types 2 and 3 differ only in the callback type passed, which
                // ZiJingCardsBindCallback handles the same way; both show the dialog under the tag
                // bind_zijing_card.
                dialog2.bindListener = new ZiJingCardsBindCallback(dialog, 1);
                dialog2.show(dialog.getActivity().getSupportFragmentManager(), "bind_zijing_card");
                break;
            case 3:
                OrderBindZiJingCardDialog dialog3 = new OrderBindZiJingCardDialog();
                dialog3.bindListener = new ZiJingCardsBindCallback(dialog, 0);
                dialog3.show(dialog.getActivity().getSupportFragmentManager(), "bind_zijing_card");
                break;
            default:
                if (dialog.onClickOkListener != null) {
                    List<OrderZiJingCardListBean.ListBean> list = dialog.cardList;
                    // cards stays null when cardList is null or empty, but becomes an empty list
                    // when cards exist and none is selected, so the listener must handle both.
                    // Example: select flags true, false, true give two beans carrying the first
                    // and third ids.
                    ArrayList<SelectCardTicketListBean> cards = null;
                    if (list != null && list.size() != 0) {
                        cards = new ArrayList<>();
                        for (int i = 0; i < dialog.cardList.size(); i++) {
                            if (dialog.cardList.get(i).isSelect()) {
                                SelectCardTicketListBean bean = new SelectCardTicketListBean();
                                bean.setId(dialog.cardList.get(i).getId());
                                cards.add(bean);
                            }
                        }
                    }
                    dialog.onClickOkListener.onCardsConfirmed(cards);
                }
                // The dialog closes whether or not a listener is set.
                dialog.dismiss();
                break;
        }
    }

    public ZiJingCardsClickListener(OrderZiJingCardsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
