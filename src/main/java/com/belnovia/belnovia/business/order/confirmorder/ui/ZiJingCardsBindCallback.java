package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.fragment.app.Fragment;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.CommonToast;

/**
 * A successful bind reloads the cards dialog so the new card is listed. Both types do the same. A
 * failure shows the server message as a toast with no icon.
 */
public final class ZiJingCardsBindCallback implements OrderBindZiJingCardDialog.OnClickBindListener, BaseViewModel.IServerFailureObserver {
    public final int type;
    public final OrderZiJingCardsDialog dialog;//回调相关参数

    public ZiJingCardsBindCallback(OrderZiJingCardsDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onBindClick() {
        switch (this.type){
            case 0:
                OrderZiJingCardsDialog d0 = this.dialog;
                int defaultIndex0 = OrderZiJingCardsDialog.DEFAULT_INDEX;
                d0.loadData();
                break;
            default:
                OrderZiJingCardsDialog d1 = this.dialog;
                int defaultIndex1 = OrderZiJingCardsDialog.DEFAULT_INDEX;
                d1.loadData();
                break;
        }
    }

    @Override
    public final void onFailure2(Throwable e, int code, String message) {
        Fragment fragment = this.dialog;
        int defaultIndex = OrderZiJingCardsDialog.DEFAULT_INDEX;
        CommonToast toast = new CommonToast(fragment.getActivity());
        toast.textView.setText(message);
        toast.setMessage(null);
        toast.show();
    }
}
