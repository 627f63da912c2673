/*
 * Reports a failed server call for a RefundAfterMarketFragment. The type chooses which loading
 * indicator to stop, and every type then shows the server's message as a toast.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class ServerFailureObserver implements BaseViewModel.IServerFailureObserver {
    /** 0: load more failed, 1: refresh failed, otherwise: first load failed */
    public final int type;
    public final RefundAfterMarketFragment fragment;

    @Override
    public final void onFailure2(final Throwable t, final int errorCode, final String msg) {
        // Type 0 stops the load-more footer and type 1 the pull-to-refresh header. Type 2 and any
        // other value hide the full-screen loading view; those two cases do the same thing.
        switch (this.type) {
            case 0: {
                fragment.refreshLayout.finishLoadMore();
                fragment.showToast(msg);
                break;
            }
            case 1: {
                fragment.refreshLayout.finishRefresh();
                fragment.showToast(msg);
                break;
            }
            case 2: {
                fragment.hideLoading();
                fragment.showToast(msg);
                break;
            }
            default: {
                fragment.hideLoading();
                fragment.showToast(msg);
                break;
            }
        }
    }

    public ServerFailureObserver(final RefundAfterMarketFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
