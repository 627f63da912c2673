/*
 * Turns a failed cart-list request into a toast of the server's message on the fragment. The
 * fragment passes mode 0 for its first load and mode 1 for each later refresh.
 */
package com.belnovia.belnovia.business.goods.goodslist.privilege.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Shows the server's failure message for the fragment's cart requests.
 */
public final class GoodListPivilegeFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final int mode;
    public final GoodListPivilegeModeFragment fragment;

    public GoodListPivilegeFailureObserver(GoodListPivilegeModeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onFailure2(Throwable tr, int errorCode, String message) {
        // Both branches make the same showToast call, so the mode does not change what the user
        // sees.
        switch (this.mode) {
            case 0:
                fragment.showToast(message);

                break;
            default:
                fragment.showToast(message);

                break;
        }
    }
}
