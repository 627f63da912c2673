/*
 * Reacts to three kinds of event from an OrderCashGiftDialog: a finished card binding, a server
 * failure, and a tap on a cash gift card. Messages reach the user through a CommonToast. A
 * selection changes the selected flag (1 on, 0 off) of items in the dialog's shared cashGiftList,
 * then hands that same list to the dialog's adapter to redraw.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.CommonToast;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCashGiftListBean;

public final class CashGiftDialogCallback implements OrderBindGiftCardDialog.OnClickBindListener, OrderCashGiftAdapter.OnClickSelectListener, BaseViewModel.IServerFailureObserver {

    public final OrderCashGiftDialog dialog;

    public CashGiftDialogCallback(OrderCashGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onBindClick() {
        CommonToast toast = new CommonToast(dialog.getActivity());
        toast.textView.setText("绑定成功");
        toast.setMessage(null);
        toast.show();
        dialog.loadData();
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        CommonToast toast = new CommonToast(dialog.getActivity());
        toast.textView.setText(msg);
        toast.setMessage(null);
        toast.show();
    }

    @Override
    public final void onSelect(String cardSeq, boolean singleChoice) {
        BaseQuickAdapter adapter = dialog.cashGiftAdapter;
        int selectedCount = 0;
        if (!singleChoice) {
            OrderCashGiftListBean.ListBean target = null;
            for (OrderCashGiftListBean.ListBean item : dialog.cashGiftList) {
                if (cardSeq.equals(item.getCardSeq())) {
                    target = item;
                    break;
                }
            }
            // A cardSeq not found in the list changes no flag, but the list is still handed to the
            // adapter before returning.
            if (target == null) {
                adapter.setNewData(dialog.cashGiftList);
                return;
            }
            if (target.getSelected() == 1) {
                target.setSelected(0);
            } else {
                for (OrderCashGiftListBean.ListBean item : dialog.cashGiftList) {
                    if (item.getSelected() == 1) {
                        selectedCount++;
                    }
                }
                // At most 20 cards can be used for one purchase
                if (selectedCount < 20) {
                    target.setSelected(1);
                } else {
                    CommonToast toast = new CommonToast(dialog.getActivity());
                    toast.textView.setText("一次购物最多可使用20张哦");
                    toast.setMessage(null);
                    toast.show();
                }
            }
        } else {
            // Every other card is cleared, even when the tapped card is being turned off, so
            // afterwards one card or none is on.
            for (OrderCashGiftListBean.ListBean item : dialog.cashGiftList) {
                if (cardSeq.equals(item.getCardSeq())) {
                    if (item.getSelected() == 1) {
                        item.setSelected(0);
                    } else {
                        item.setSelected(1);
                    }
                } else {
                    item.setSelected(0);
                }
            }
        }
        adapter.setNewData(dialog.cashGiftList);
    }
}
