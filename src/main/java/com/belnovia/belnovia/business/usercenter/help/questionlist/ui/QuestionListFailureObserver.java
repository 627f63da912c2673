/*
 * Handles failed FAQ requests for QuestionListActivity by hiding its loading indicator and showing
 * the server message as a toast.
 */
package com.belnovia.belnovia.business.usercenter.help.questionlist.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

public final class QuestionListFailureObserver implements BaseViewModel.IServerFailureObserver {

    public final QuestionListActivity activity;
    public final int listenerType;

    public QuestionListFailureObserver(QuestionListActivity activity, int listenerType) {
        this.listenerType = listenerType;
        this.activity = activity;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        // Both branches act the same. The activity passes 1 for the list request and 0 for the
        // detail request.
        switch (this.listenerType) {
            case 0:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
            default:
                activity.hideCommonLoading();
                activity.showToast(msg);
                return;
        }
    }
}
