/*
 * Handles a tap on one row of either the pickup-time list or the ZiJing card list, chosen by type:
 * type 0 casts the adapter to OrderTakeTimeDialog.TakeTimeAdapter, and any other value casts it to
 * OrderZiJingCardsDialog.CardsListAdapter. Each branch updates the selection flags on the
 * adapter's own list and copies that list back into the owning dialog's field and the dialog's
 * adapter. It then calls notifyDataSetChanged so every row redraws with the new state.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldetec.hanwei.common.widgets.CommonToast;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderZiJingCardListBean;

import java.util.List;

public final class CardSelectClickListener implements View.OnClickListener{
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * Adapter index of the tapped row, fixed when the listener is built; it is used as an index
     * into the adapter's list at click time.
     */
    public final int position;

    public CardSelectClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type){
            case 0:
                OrderTakeTimeDialog.TakeTimeAdapter tta = (OrderTakeTimeDialog.TakeTimeAdapter) adapter;
                int pos = position;
                OrderTakeTimeDialog dialog = tta.dialog;
                // Single selection: the row at pos gets 1 and every other row gets 0. For example,
                // tapping index 2 of four rows leaves flags 0,0,1,0, and selectedTime holds that
                // row's date.
                for (int i=0;i<tta.items.size();i++){
                    if (pos == i){
                        tta.items.get(i).setSelected(1);
                        tta.dialog.selectedTime = tta.items.get(i).getDate();
                    }else{
                        tta.items.get(i).setSelected(0);
                    }
                }
                dialog.timeList = tta.items;
                // The dialog's adapter is refreshed only when the dialog holds one; the list flags
                // are already updated either way.
                if (dialog.adapter != null){
                    dialog.adapter.items = dialog.timeList;
                    dialog.adapter.notifyDataSetChanged();
                }
                break;
            default:
                OrderZiJingCardsDialog.CardsListAdapter cla = (OrderZiJingCardsDialog.CardsListAdapter) adapter;
                int selectedPosition = position;
                //判断单次最多使用数量
                int count = 0;
                // Counts the cards currently selected, before this tap changes anything.
                for (int i = 0; i < cla.cards.size(); i++) {
                    if (cla.cards.get(i).isSelect()) {
                        count++;
                    }
                }
                // deselecting a card is always allowed
                boolean reachedLimit = count >= 5 && !cla.cards.get(selectedPosition).isSelect();
                if (reachedLimit){
                    CommonToast toast = new CommonToast(cla.dialog.getActivity());
                    toast.textView.setText("每次最多使用5张哦");
                    toast.setMessage(null);
                    toast.show();
                }else{
                    OrderZiJingCardsDialog d = cla.dialog;
                    List<OrderZiJingCardListBean.ListBean> cardList = cla.cards;
                    // The id comes from the tapped position, and the loop flips only the first
                    // card carrying that id before it stops.
                    String cardId = cardList.get(selectedPosition).getId();
                    // toggle the card with the clicked id
                    for (int i = 0; i < cardList.size(); i++) {
                        if (cardId.equals(cardList.get(i).getId())) {
                            if (cardList.get(i).isSelect()) {
                                cardList.get(i).setSelect(false);
                            } else {
                                cardList.get(i).setSelect(true);
                            }
                            break;
                        }
                    }
                    // The dialog's cardList and its adapter now refer to the same list, which the
                    // confirm branch of ZiJingCardsClickListener reads through dialog.cardList.
                    d.cardList = cardList;
                    OrderZiJingCardsDialog.CardsListAdapter dialogAdapter = d.adapter;
                    dialogAdapter.cards = cardList;
                    dialogAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
