/*
 * Reports failures back to the fragment. As a server-failure observer it hides loading and toasts
 * the message; as a share-result listener it toasts the share result. Type 0 marks the observer
 * used for list loads, and only that type also tells the list helper that the load failed.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

/**
 * @Description 自定义失败观察者
 */

public final class MySpellGroupFailureObserver implements BaseViewModel.IServerFailureObserver, ShareResultListener {
    public final int type;
    public final MySpellGroupFragment fragment;

    public MySpellGroupFailureObserver(MySpellGroupFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * Every type hides loading and toasts msg. Only type 0 also calls listHelper.loadFailed().
     */
    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (this.type) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(msg);
                fragment.listHelper.loadFailed();
                break;
            default:
                fragment.hideLoading();
                fragment.showToast(msg);
                break;
        }
    }

    @Override
    public final void onResult(int code, String msg) {
        // Both branches toast msg the same way, so the type does not change what onResult does.
        switch (type) {
            case 2:
                fragment.showToast(msg);
                break;
            default:
                fragment.showToast(msg);
                break;

        }
    }
}
