/*
 * Reacts to a failed server request for HomeSmartKitchenFragment, and the type code fixed at
 * construction picks the fragment's response.
 */
package com.belnovia.belnovia.business.home.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.widgets.timepickerdialog.listener.OnSelectChangedListener;

public final class HomeSmartKitchenCallback implements BaseViewModel.IServerFailureObserver,
    OnSelectChangedListener {

    /**
     * 请求失败时的处理方式
     */
    public final int type;
    public final HomeSmartKitchenFragment fragment;


    public HomeSmartKitchenCallback(HomeSmartKitchenFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onFailure2(Throwable error, int errorCode, String msg) {
        // Type 3 is the code the observer passes for the bind-relation request, so that failure
        // still hides loading and goes on to loadUserHome. Type 2 only blanks the weather text.
        // Any code other than 0 to 3 behaves like 0.
        switch (type) {
            case 0:
                fragment.hideLoading();
                fragment.showToast(msg);
                return;
            case 1:
                fragment.showToast(msg);
                return;
            case 2:
                fragment.weatherText.setText("");
                return;
            case 3:
                fragment.hideLoading();
                fragment.loadUserHome();
                return;
            default:
                fragment.hideLoading();
                fragment.showToast(msg);
        }
    }

    @Override
    public void onSelectChanged(int[] indexes) {
        int index = indexes[0];
        throw null;
    }
}
