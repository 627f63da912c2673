/*
 * Routes one server failure to one of two screens, chosen by the integer kind given at
 * construction. Kinds 0, 1 and 2 cast target to SingleOrderRefundAfterMarketActivity. Any other
 * kind casts it to CancelApplyConfirmListener and reaches the fragment through its adapter. The
 * cast happens only when onFailure2 runs, so a target of the wrong type throws ClassCastException
 * at failure time, not when the router is built.
 */
package com.belnovia.belnovia.business.aftermarket.aftermarketlist.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 按 kind 把服务端失败回调分派到对应页面：收起刷新/加载、隐藏加载框并提示错误信息。
 */
public final class ServerFailureRouter implements BaseViewModel.IServerFailureObserver {
    /**
     * Kind 0 ends a pull-to-refresh, 1 ends a load-more and 2 hides the common loading dialog.
     * Every kind then shows the error text as a toast.
     */
    public final int kind;
    public final Object target;

    public ServerFailureRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFailure2(Throwable throwable, int code, String error) {
        switch (kind) {
            case 0:
                ((SingleOrderRefundAfterMarketActivity) target).refreshLayout.finishRefresh();
                ((SingleOrderRefundAfterMarketActivity) target).showToast(error);
                break;
            case 1:
                ((SingleOrderRefundAfterMarketActivity) target).refreshLayout.finishLoadMore();
                ((SingleOrderRefundAfterMarketActivity) target).showToast(error);
                break;
            case 2:
                ((SingleOrderRefundAfterMarketActivity) target).hideCommonLoading();
                ((SingleOrderRefundAfterMarketActivity) target).showToast(error);
                break;
            // Kinds such as 3 or -1 land here.
            default:
                ((CancelApplyConfirmListener) target).adapter.fragment.hideLoading();
                ((CancelApplyConfirmListener) target).adapter.fragment.showToast(error);
                break;
        }
    }

}
