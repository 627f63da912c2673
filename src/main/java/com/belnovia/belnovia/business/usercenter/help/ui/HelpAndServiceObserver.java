/*
 * LiveData observers for the help center activity: one copies a successful category list into the
 * activity's questions field and adapter, the other fills and shows a single reused detail dialog.
 * Both hide the loading state the activity showed before its request. Each holds the activity it
 * was built with and writes that activity's public fields directly.
 */
package com.belnovia.belnovia.business.usercenter.help.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.usercenter.help.model.HelpCommonQuestionListBean;
import com.belnovia.belnovia.business.usercenter.help.model.QuestionDetailBean;
import com.belnovia.belnovia.business.usercenter.help.question.ui.QuestionDetailDialog;

/**
 * 问题列表 LiveData事件订阅处理
 *
 */
public final class HelpAndServiceObserver {
    public static class QuestionListObserver implements Observer<HelpCommonQuestionListBean> {

        private final HelpAndServiceActivity activity;

        public QuestionListObserver(HelpAndServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(HelpCommonQuestionListBean response) {
            activity.hideCommonLoading();
            // An empty or null list leaves the existing questions and adapter data unchanged; when
            // data is present both are replaced together so click positions stay aligned.
            if (null != response.getList() && response.getList().size() > 0) {
                activity.questions.clear();
                activity.questions.addAll(response.getList());
                activity.questionAdapter.setNewData(response.getList());
            }
        }
    }

    public static class QuestionDetailObserver implements Observer<QuestionDetailBean> {

        private final HelpAndServiceActivity activity;

        public QuestionDetailObserver(HelpAndServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(QuestionDetailBean response) {
            activity.hideCommonLoading();
            // One dialog is created lazily and reused for every later detail until onDestroy
            // clears it.
            if (null == activity.detailDialog) {
                activity.detailDialog = new QuestionDetailDialog();
            }
            QuestionDetailDialog dialog = activity.detailDialog;
            // The new detail and its faqId are written into the dialog before show, so the dialog
            // has them when it is displayed.
            dialog.questionDetail = response;
            dialog.requestForm.setFaqId(response.getFaqId());
            activity.detailDialog.show(activity.getSupportFragmentManager(), "help_and_service_detail_dialog");
        }
    }
}
