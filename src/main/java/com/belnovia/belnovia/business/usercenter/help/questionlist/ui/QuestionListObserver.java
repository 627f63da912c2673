/*
 * Receives the view model's LiveData values for QuestionListActivity. Code 0 treats the value as a
 * QuestionListBean and fills the adapter, while any other code treats it as a QuestionDetailBean
 * and shows the detail dialog.
 */
package com.belnovia.belnovia.business.usercenter.help.questionlist.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.usercenter.help.model.QuestionDetailBean;
import com.belnovia.belnovia.business.usercenter.help.question.ui.QuestionDetailDialog;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.QuestionListBean;

public final class QuestionListObserver implements Observer {

    public final QuestionListActivity activity;
    public final int listenerType;

    public QuestionListObserver(QuestionListActivity activity, int listenerType) {
        this.listenerType = listenerType;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.listenerType) {
            case 0: {
                QuestionListBean bean = (QuestionListBean) o;
                activity.hideCommonLoading();
                // A null or empty list leaves the adapter's current rows in place instead of
                // clearing them.
                if (bean.getList() != null && bean.getList().size() > 0) {
                    activity.adapter.setNewData(bean.getList());
                }
                return;
            }
            default: {
                QuestionDetailBean bean = (QuestionDetailBean) o;
                activity.hideCommonLoading();
                // One dialog instance is reused across taps, so a later detail overwrites the
                // previous questionDetail and faqId.
                if (activity.detailDialog == null) {
                    activity.detailDialog = new QuestionDetailDialog();
                }
                QuestionDetailDialog dialog = activity.detailDialog;
                // Both are set before show because the dialog reads them when its view is created.
                dialog.questionDetail = bean;
                dialog.requestForm.setFaqId(bean.getFaqId());
                activity.detailDialog.show(activity.getSupportFragmentManager(), "help_and_service_detail_dialog");
                return;
            }
        }
    }
}
