/*
 * Failure callbacks for the help center's two server requests. Both versions hide the loading
 * indicator the activity showed and toast the server's error message, so a failed request does not
 * leave the loading state up.
 */
package com.belnovia.belnovia.business.usercenter.help.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * 后台接口返回数据失败回传接口
 *
 */
public final class HelpServerFailureObserver {

    public static class QuestionListFailureObserver implements BaseViewModel.IServerFailureObserver {

        private final HelpAndServiceActivity activity;

        public QuestionListFailureObserver(HelpAndServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure2(Throwable e, int errorCode, String errorMsg) {
            // Hidden first because reloadData showed loading before starting the list request.
            activity.hideCommonLoading();
            activity.showToast(errorMsg);
        }
    }

    public static class QuestionDetailFailureObserver implements BaseViewModel.IServerFailureObserver {

        private final HelpAndServiceActivity activity;

        public QuestionDetailFailureObserver(HelpAndServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure2(Throwable e, int errorCode, String errorMsg) {
            // Hidden first because openQuestionDetail showed loading before starting the detail
            // request.
            activity.hideCommonLoading();
            activity.showToast(errorMsg);
        }
    }

}
