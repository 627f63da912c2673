/*
 * Routes failure and share-result callbacks back to one detail activity, which is fixed at
 * construction together with an int type. As a server-failure observer, it hides the activity's
 * common loading indicator and toasts the server message. As a share-result listener, it toasts
 * the result string. Each switch on type takes the same action for every value.
 */
package com.belnovia.belnovia.business.spellgroup.detail.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.sharelib.callback.ShareResultListener;

public final class SpellGroupDetailCallback implements BaseViewModel.IServerFailureObserver, ShareResultListener {

    public final MySpellGroupDetailActivity activity;
    public final int type;

    public SpellGroupDetailCallback(MySpellGroupDetailActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable throwable, int code, String message) {
        switch (type) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            default:
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
        }
    }

    @Override
    public final void onResult(int i, String s) {
        switch (type) {
            case 2:
                activity.showToast(s);
                break;
            default:
                activity.showToast(s);
                break;
        }
    }
}
