/*
 * Shared failure callback for the address requests of EditAddressActivity: on a server error it
 * closes the loading indicator and toasts the server's message, and the page stays open so the
 * user can retry.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 地址编辑失败回调
 */
public final class AddressFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final int type;

    public final EditAddressActivity activity;

    public AddressFailureObserver(EditAddressActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String message) {
        // Every branch runs the same two calls; types 0, 1 and 2 are the delete and modify
        // requests, and any other value is an add.
        switch (type) {
            case 0:
            case 1:
            case 2:
                //删除、修改地址
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
            default:
                //新增地址
                activity.hideCommonLoading();
                activity.showToast(message);
                break;
        }
    }
}
