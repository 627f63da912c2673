/*
 * Server-failure callback for the SKU picker dialog; each instance carries a type code set at
 * construction, and onFailure2 switches on it to decide how the dialog reacts. Every branch clears
 * the loading state and shows the server message as a toast. Type 0 also opens the invalid-goods
 * route, dismisses the dialog and finishes its host activity, and types 1 and 2 also log the
 * message. The code and throwable arguments are not read.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.orhanobut.logger.Logger;

public final class SkuPickDialogFailureObserver implements BaseViewModel.IServerFailureObserver {
    /**
     * Selects the failure branch; the stock-by-region request in SkuPickDialogObserver registers
     * this with type 3.
     */
    public final int type;
    public final SkuPickDialog dialog;

    public SkuPickDialogFailureObserver(SkuPickDialog skuPickDialog, int type) {
        this.type = type;
        this.dialog = skuPickDialog;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        switch (this.type) {
            case 0: {
                SkuPickDialog skuPickDialog = this.dialog;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                skuPickDialog.hideLoading();
                skuPickDialog.showToast(message);
                // Type 0 is the only branch that leaves the page: the route is launched first,
                // then both the dialog and its host activity are closed.
                ARouter.getInstance().build("/view/goodsDetailUnefficacy").navigation();
                skuPickDialog.dismiss();
                skuPickDialog.getActivity().finish();
                return;
            }
            case 1: {
                SkuPickDialog skuPickDialog = this.dialog;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                skuPickDialog.showToast(message);
                Logger.d(message);
                skuPickDialog.hideLoading();
                return;
            }
            case 2: {
                SkuPickDialog skuPickDialog = this.dialog;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                skuPickDialog.showToast(message);
                Logger.d(message);
                skuPickDialog.hideLoading();
                return;
            }
            case 3: {
                SkuPickDialog skuPickDialog = this.dialog;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                skuPickDialog.showToast(message);
                skuPickDialog.hideLoading();
                return;
            }
            // Any type outside 0 to 3 gets the minimal handling of hiding loading and toasting the
            // message.
            default: {
                SkuPickDialog skuPickDialog = this.dialog;
                int unused = SkuPickDialog.DEFAULT_ZERO;
                skuPickDialog.hideLoading();
                skuPickDialog.showToast(message);
                return;
            }
        }
    }
}
