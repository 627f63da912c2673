/*
 * Links OrderBindZiJingCardDialog back to the ZiJing card list dialog. After a successful bind,
 * the list dialog reloads its cards. A server failure shows the message in a CommonToast on the
 * list dialog's activity.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.fragment.app.Fragment;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.CommonToast;

public final class ZiJingCardsBindCallback implements OrderBindZiJingCardDialog.OnClickBindListener, BaseViewModel.IServerFailureObserver {
    public final int type;
    public final OrderZiJingCardsDialog dialog;//回调相关参数

    public ZiJingCardsBindCallback(OrderZiJingCardsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onBindClick() {
        // Both type values lead to the same reload, so the cards shown include the newly bound one
        // once loadData returns.
        switch (this.type){
            case 0:
                this.dialog.loadData();
                break;
            default:
                this.dialog.loadData();
                break;
        }
    }

    @Override
    public final void onFailure2(Throwable e, int code, String message) {
        Fragment fragment = this.dialog;
        CommonToast toast = new CommonToast(fragment.getActivity());
        toast.textView.setText(message);
        toast.setMessage(null);
        toast.show();
    }
}
