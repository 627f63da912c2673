/*
 * Builds the income screen: a cash-out button, the amount summary views and a paged profit list
 * that loads more through the refresh layout. reloadData creates the view model, wires up the
 * adapter and listeners, requests the cash info and the first profit page, and registers a
 * MyIncomeObserver for each result. MyIncomeLoadMoreListener serves both as the load-more listener
 * and as the request callbacks, told apart by its type. currentPage carries the paging position
 * between requests.
 */
package com.belnovia.belnovia.business.usercenter.income.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.superbutton.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.message.mine.ui.ActionClickListener;
import com.belnovia.belnovia.business.usercenter.income.viewmodel.IncomeViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.belnovia.belnovia.databinding.ActivityMyIncomeBinding;

/**
 * 我的收益
 */
@Route(path = "/view/myEarningsList")
public class MyIncomeActivity extends AppBaseActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public final int getLayoutId() {
        // Returns 0 rather than a layout id; the layout is inflated and validated in
        // createBinding.
        return DEFAULT_FLAG;
    }

    @Override
    public final ViewBinding createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_my_income, null, false);
        // 依次校验必需的子控件，缺失时抛出异常
        int missingId = R.id.btn_income_cash_out;
        SuperButton btnIncomeCashOut = (SuperButton) ViewBindings.findChildViewById(rootView,
                R.id.btn_income_cash_out);
        if (btnIncomeCashOut != null) {
            missingId = R.id.income_detail_recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView,
                    R.id.income_detail_recycler);
            if (recycler != null) {
                missingId = R.id.income_detail_refresh;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView,
                        R.id.income_detail_refresh);
                if (refreshLayout != null) {
                    missingId = R.id.income_have_money;
                    AppCompatTextView haveMoney = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                            R.id.income_have_money);
                    if (haveMoney != null) {
                        missingId = R.id.income_have_money_unit;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.income_have_money_unit)
                                != null) {
                            missingId = R.id.income_wait_money;
                            AppCompatTextView waitMoney = (AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                    R.id.income_wait_money);
                            if (waitMoney != null) {
                                missingId = R.id.ll_income_have_money;
                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView,
                                        R.id.ll_income_have_money) != null) {
                                    missingId = R.id.tv_income_have_money_dec;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(rootView,
                                            R.id.tv_income_have_money_dec) != null) {
                                        // The root is cast to LinearLayoutCompat, so the layout's
                                        // root must be of that type.
                                        return new ActivityMyIncomeBinding((LinearLayoutCompat) rootView,
                                                btnIncomeCashOut, recycler, refreshLayout, haveMoney, waitMoney);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_income;
    }

    /**
     * 初始化页面并请求数据
     */
    @Override
    public final void reloadData() {
        // The view model is scoped to this activity and must exist before the requests and
        // observers below.
        incomeViewModel = new ViewModelProvider(this).get(IncomeViewModel.class);

        ((ActivityMyIncomeBinding) binding).btnIncomeCashOut.setOnClickListener(new ActionClickListener(this, 22));
        ((ActivityMyIncomeBinding) binding).incomeDetailRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before any page is requested, so results have a list to land in;
        // load-more goes through MyIncomeLoadMoreListener type 0.
        incomeDetailAdapter = new IncomeDetailAdapter();
        ((ActivityMyIncomeBinding) binding).incomeDetailRecycler.setAdapter(incomeDetailAdapter);
        ((ActivityMyIncomeBinding) binding).incomeDetailRefresh.setOnLoadMoreListener(new MyIncomeLoadMoreListener(this,0));

        // 请求
        incomeViewModel.fetchCashInfo(new MyIncomeLoadMoreListener(this,2));
        // Loading is shown only around the profit list request; the cash info request above is
        // issued first without it.
        showCommonLoading();
        // The first request uses currentPage, which starts at 1.
        incomeViewModel.fetchProfitList(currentPage, new MyIncomeLoadMoreListener(this, 1));
        // 观察
        incomeViewModel.cashInfo.observe(this, new MyIncomeObserver(this, 0));
        // cashInfo goes to MyIncomeObserver type 0 and profitList to type 1.
        incomeViewModel.profitList.observe(this,new MyIncomeObserver(this, 1));
    }

    /* 当前页 */
    public int currentPage = 1;

    /* 总页数 */
    public int totalPages;

    /* 我的累计收益 */
    public long totalIncome;

    /* ViewModel */
    public IncomeViewModel incomeViewModel;

    /* 适配器 */
    public IncomeDetailAdapter incomeDetailAdapter;

}
