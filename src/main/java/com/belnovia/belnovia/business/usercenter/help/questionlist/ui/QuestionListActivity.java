/*
 * Lists the FAQ entries of type mQuestionType and opens a detail dialog for the tapped one.
 * reloadData connects two QuestionListObserver instances to the view model's list and detail
 * LiveData, shows the loading indicator and requests the first page. A tapped row starts a detail
 * request, and each request is paired with a QuestionListFailureObserver, so the loading indicator
 * is hidden on success and on failure.
 */
package com.belnovia.belnovia.business.usercenter.help.questionlist.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.help.model.ReqQuestionDetailFrom;
import com.belnovia.belnovia.business.usercenter.help.question.ui.QuestionDetailDialog;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.QuestionListBean;
import com.belnovia.belnovia.business.usercenter.help.questionlist.model.ReqQuestionListFrom;
import com.belnovia.belnovia.business.usercenter.help.questionlist.viewmodel.QuestionListViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * Description : 常见问题列表
 */
@Route(path = "/view/questionList")
public class QuestionListActivity extends AppBaseActivity {

    /**
     * A non-empty value replaces the default title from getTitleResId.
     */
    @Autowired
    public String mTitle;
    @Autowired
    public int mQuestionType;

    public QuestionListViewModel viewModel;
    public TextView titleLabel;
    public RecyclerView recyclerView;
    /**
     * QuestionListObserver creates this on the first detail result and reuses it for later taps.
     */
    public QuestionDetailDialog detailDialog;
    public QuestionListAdapter adapter;
    private static final int DEFAULT_INT = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_question_list;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_question_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        View layoutView = super.initTitleBar(titleBarFactory);
        // reloadData writes to titleLabel, so the title bar must be built before reloadData runs.
        titleLabel = layoutView.findViewById(R.id.common_title_bar_normal_label);
        return layoutView;
    }

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(QuestionListViewModel.class);
        // Code 0 sends values to the list branch of QuestionListObserver, and any other code, here
        // 1, sends them to the detail branch.
        viewModel.questionListLiveData.observe(this, new QuestionListObserver(this, DEFAULT_INT));
        viewModel.questionDetailLiveData.observe(this, new QuestionListObserver(this, 1));
        recyclerView = findViewById(R.id.rv_question_list_rv);
        if (!TextUtils.isEmpty(mTitle)) {
            titleLabel.setText(mTitle);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionListAdapter();
        recyclerView.setAdapter(adapter);
        showCommonLoading();
        ReqQuestionListFrom requestForm = new ReqQuestionListFrom();
        requestForm.setPage(1);
        // Only page 1, with up to 20 entries, is requested, and no further pages are loaded here.
        requestForm.setPageSize(20);
        requestForm.setType(mQuestionType);
        viewModel.loadQuestionList(requestForm, new QuestionListFailureObserver(this, 1));
        // position indexes adapter.data directly, so it must match the list last passed to
        // setNewData.
        adapter.onItemChildClickListener = (adapter1, view, position) -> {
            QuestionListBean.ListBean questionListBean = adapter.data.get(position);
            showCommonLoading();
            ReqQuestionDetailFrom detailFrom = new ReqQuestionDetailFrom();
            detailFrom.setFaqId(questionListBean.getFaqId());
            viewModel.loadQuestionDetail(detailFrom, new QuestionListFailureObserver(this, DEFAULT_INT));
        };
    }

    @Override
    public final void onDestroy() {
        if (detailDialog != null) {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state has
            // been saved, which may already be the case during destruction.
            detailDialog.dismissAllowingStateLoss();
            detailDialog = null;
        }
        super.onDestroy();
    }
}
