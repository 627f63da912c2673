/*
 * Help center screen that lists common question categories, opens a detail dialog when a question
 * title is tapped and routes to the full question list when "more" is tapped. reloadData wires
 * everything: it takes the view model, registers the list and detail observers, sets up the
 * RecyclerView and adapter, then starts the common question load with loading shown. Results come
 * back through HelpAndServiceObserver, which fills the questions field and the adapter together,
 * so click positions index into questions. Server failures go through HelpServerFailureObserver,
 * which hides the loading state and shows a toast.
 */
package com.belnovia.belnovia.business.usercenter.help.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.library.adapter.base.BaseQuickAdapter;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.help.model.HelpCommonQuestionListBean;
import com.belnovia.belnovia.business.usercenter.help.model.ReqQuestionDetailFrom;
import com.belnovia.belnovia.business.usercenter.help.question.ui.QuestionDetailDialog;
import com.belnovia.belnovia.business.usercenter.help.viewmodel.HelpAndServiceViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * @Description 帮助中心页
 */
@Route(path = "/view/helpCenter")
public class HelpAndServiceActivity extends AppBaseActivity {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Assigned in reloadData and read by openQuestionDetail, so reloadData must run before any
     * detail is opened.
     */
    public HelpAndServiceViewModel viewModel;

    public HelpCommonQuestionAdapter questionAdapter;
    public RecyclerView questionRecyclerView;
    public QuestionDetailDialog detailDialog;
    /**
     * Mirror of the adapter's data, filled by the list observer; child click handlers look items
     * up here by adapter position.
     */
    public ArrayList<HelpCommonQuestionListBean.QuestionListBean> questions = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.app_activity_help_and_service;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_help_and_service;
    }

    @Override
    public void reloadData() {
        // Shown before the request starts; either the list observer or the list failure observer
        // hides it.
        showCommonLoading();
        // ViewModelProvider keyed on this activity returns the same view model instance for the
        // activity's lifetime, including across configuration changes.
        viewModel = new ViewModelProvider(this).get(HelpAndServiceViewModel.class);
        //订阅通知LiveData事件
        viewModel.questionListData.observe(this, new HelpAndServiceObserver.QuestionListObserver(this));
        viewModel.questionDetailData.observe(this, new HelpAndServiceObserver.QuestionDetailObserver(this));

        questionRecyclerView = findViewById(R.id.id_faq_common_question_content_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        questionRecyclerView.setLayoutManager(linearLayoutManager);
        questionAdapter = new HelpCommonQuestionAdapter();
        questionRecyclerView.setAdapter(questionAdapter);
        // Started after the adapter is attached, so the list observer can hand the result straight
        // to it.
        viewModel.loadCommonQuestions(new HelpServerFailureObserver.QuestionListFailureObserver(this));

        // 问题及更多点击
        questionAdapter.g = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The three content views map to list indices 0, 1 and 2; the adapter attaches
                // click listeners only to views whose index exists, so each get below stays within
                // bounds.
                switch (view.getId()) {
                    case R.id.id_item_faq_common_question_item_content_one_iv:
                        // 问题1
                        HelpCommonQuestionListBean.QuestionListBean.ListBean itemBean1 = questions.get(position).getList().get(0);
                        openQuestionDetail(HelpAndServiceActivity.this, itemBean1);
                        break;
                    case R.id.id_item_faq_common_question_item_content_two_iv:
                        // 问题2
                        HelpCommonQuestionListBean.QuestionListBean.ListBean itemBean2 = questions.get(position).getList().get(1);
                        openQuestionDetail(HelpAndServiceActivity.this, itemBean2);
                        break;
                    case R.id.id_item_faq_common_question_item_content_three_iv:
                        // 问题3
                        HelpCommonQuestionListBean.QuestionListBean.ListBean itemBean3 = questions.get(position).getList().get(2);
                        openQuestionDetail(HelpAndServiceActivity.this, itemBean3);
                        break;
                    case R.id.id_item_faq_common_question_item_more_iv:
                        // For example, a category with type 3 and name "Account" opens the
                        // question list route with mQuestionType 3 and mTitle "Account".
                        ARouter.getInstance().build("/view/questionList")
                                .withInt("mQuestionType", questions.get(position).getType())
                                .withString("mTitle", questions.get(position).getTypeName())
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // Dismissing with state loss allowed avoids an exception when the activity has already
        // saved its state; clearing the field lets a fresh dialog be created if needed later.
        if (detailDialog != null) {
            detailDialog.dismissAllowingStateLoss();
            detailDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Shows loading, builds a detail request carrying only the question's faqId and starts the
     * detail load; the detail observer then shows the dialog, or the detail failure observer hides
     * loading and toasts the error.
     */
    public static void openQuestionDetail(HelpAndServiceActivity activity, HelpCommonQuestionListBean.QuestionListBean.ListBean questionItemBean) {
        activity.showCommonLoading();
        ReqQuestionDetailFrom requestform = new ReqQuestionDetailFrom();
        requestform.setFaqId(questionItemBean.getFaqId());
        activity.viewModel.loadQuestionDetail(requestform, new HelpServerFailureObserver.QuestionDetailFailureObserver(activity));
    }
}
