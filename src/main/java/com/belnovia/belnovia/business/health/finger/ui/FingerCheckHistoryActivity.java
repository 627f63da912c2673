/*
 * Shows a paged, pull-to-refresh list of finger check records. reloadData wires the refresh
 * layout, the view model's result stream and the RecyclerView, then asks for page 1. requestData
 * sends the current pageNum through one reused request form. viewModelHandler appends each
 * returned page to dataList, which the adapter holds by reference. Refresh resets to page 1 and
 * empties the list, load-more advances the page, and load-more is switched off once the list holds
 * the reported total.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckListBean;
import com.belnovia.belnovia.business.health.finger.bean.ReqFingerCheckListForm;
import com.belnovia.belnovia.business.health.finger.viewmodel.FingerCheckViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.AppActivityHealthFingerCheckHistoryBinding;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * description :  检测 历史记录界面
 */
@Route(path = "/view/healthFingerCheckHistory")
public class FingerCheckHistoryActivity extends AppBaseActivity<AppActivityHealthFingerCheckHistoryBinding> {

    public FingerCheckViewModel viewModel;
    public ReqFingerCheckListForm requestForm;
    public static final int DEFAULT_INT = 0;
    public FingerCheckHistoryListAdapter listAdapter;
    /**
     * Shared with the adapter, so rows are changed here and then announced with
     * notifyDataSetChanged rather than handed over again.
     */
    public ArrayList<FingerCheckListBean.ListBean> dataList = new ArrayList<>();
    public int pageNum = 1;

    @Override
    public final void reloadData() {
        viewModel = new ViewModelProvider(this).get(FingerCheckViewModel.class);

        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull @NotNull RefreshLayout refreshLayout) {
                // Advanced before the request so the form asks for the next page, whose rows are
                // appended after those already shown.
                pageNum++;
                requestData();
            }

            @Override
            public void onRefresh(@NonNull @NotNull RefreshLayout refreshLayout) {
                pageNum = 1;
                // Cleared before requesting because the handler only appends; without this a
                // refresh would add page 1 again below the old rows.
                dataList.clear();
                listAdapter.notifyDataSetChanged();
                // Re-enabled because the handler may have switched load-more off after the last
                // page.
                binding.srl.setEnableLoadMore(true);
                requestData();
            }
        });
        // Every page result (first load, refresh or load-more) arrives through this one observer.
        viewModel.hintLiveData.observe(this, this::viewModelHandler);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(linearLayoutManager);
        listAdapter = new FingerCheckHistoryListAdapter(dataList);
        binding.rvList.setAdapter(listAdapter);

        showCommonLoading();
        requestData();
    }

    public final void requestData() {
        // The form is built once with a page size of 10 and reused; only its page changes per
        // call.
        if (requestForm == null) {
            requestForm = new ReqFingerCheckListForm();
            requestForm.setPageSize(10);
        }
        requestForm.setPage(pageNum);
        viewModel.requestCheckList(requestForm);
    }

    @Override
    public final AppActivityHealthFingerCheckHistoryBinding createBinding() {
        return AppActivityHealthFingerCheckHistoryBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * One page of check records arrived: ends the loading, refresh and load-more indicators,
     * appends the page's rows and stops load-more once every record is shown.
     */
    public final void viewModelHandler(FingerCheckListBean bean) {
        hideCommonLoading();
        binding.srl.finishRefresh();
        binding.srl.finishLoadMore();
        if (bean != null && bean.getList() != null) {
            dataList.addAll(bean.getList());
        }
        listAdapter.notifyDataSetChanged();
        // Example: with a total of 23, pages of 10, 10 and 3 bring the list to 23, so load-more
        // stops after the third page; a null result also stops it.
        if (bean == null || dataList.size() >= bean.getTotal()) {
            binding.srl.setEnableLoadMore(false);
        }
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_health_finger_check_history;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_health_finger_check_history;
    }

}
