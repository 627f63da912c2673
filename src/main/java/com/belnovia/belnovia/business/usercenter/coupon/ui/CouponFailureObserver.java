/*
 * Turns a coupon request failure into updates on a MyCouponListFragment, and the type given to the
 * constructor chooses the reaction.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class CouponFailureObserver implements BaseViewModel.IServerFailureObserver {
    public final int type;
    public final MyCouponListFragment fragment;

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        // Every branch hides the loading indicator. Types 0 and 1 also toast the server message,
        // and only type 1 tells listHelper the load failed, so any other type fails silently.
        switch (this.type) {
            case 0: {
                fragment.hideLoading();
                fragment.showToast(message);
                return;
            }
            case 1: {
                fragment.hideLoading();
                fragment.showToast(message);
                fragment.listHelper.loadFailed();
                return;
            }
            default: {
                fragment.hideLoading();
                return;
            }
        }
    }

    public CouponFailureObserver(MyCouponListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
