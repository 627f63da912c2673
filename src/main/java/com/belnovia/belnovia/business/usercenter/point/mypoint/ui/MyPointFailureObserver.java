/*
 * Handles server errors for the points screen by showing the server message as a toast in every
 * mode. Mode 0 also resets the activity's loading state.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.ui;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 我的积分页面的错误观察者
 */
public final class MyPointFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final int mode;
    public final MyPointActivity activity;

    public MyPointFailureObserver(MyPointActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int errorCode, String msg) {
        switch (mode) {
            // Hides the loading indicator and ends loading, passing true only when pageIndex is 1,
            // meaning the failure happened on the first page.
            case 0: {
                MyPointActivity activity = this.activity;
                activity.hideCommonLoading();
                activity.showToast(msg);
                activity.finishLoading(activity.pageIndex == 1);
                break;
            }
            default: {
                BaseActivity activity = this.activity;
                activity.showToast(msg);
                break;
            }
        }
    }

}
