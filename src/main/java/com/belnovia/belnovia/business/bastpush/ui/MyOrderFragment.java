/*
 * Requests order statistics for the current day, for one order type taken from the fragment
 * arguments. initView2 binds four public text views and observes WorkBenchViewModel.orderCount
 * through an OrderCoinObserver that holds this fragment. It then requests counts from midnight
 * today to now. loadOrderCount can be called again with a different time range.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.syverio.commonutilslib.TimeUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.bastpush.model.OrderCountForm;
import com.belnovia.belnovia.business.bastpush.viewmodel.WorkBenchViewModel;

public class MyOrderFragment extends BaseFragment {
    public static final int zero = 0;
    private int orderType;

    public TextView orderAmountView;
    public TextView orderCountView;
    public TextView refundAmountView;
    public TextView incomeAmountView;

    private WorkBenchViewModel workBenchViewModel;

    @Override
    public final int getLayoutId() {
        return R.layout.app_fragment_my_order;
    }

    @Override
    public final void initView2(View view) {
        //获取参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, orderType keeps its default of 0; a bundle without the key also
            // gives 0 from getInt.
            orderType = bundle.getInt("order_type_key");
        }
        //初始化view
        orderAmountView = view.findViewById(R.id.tv_work_bench_dingdan_jine);
        orderCountView = view.findViewById(R.id.tv_work_bench_dingdan_num);
        refundAmountView = view.findViewById(R.id.tv_work_bench_tuikuan_jine);
        incomeAmountView = view.findViewById(R.id.tv_work_bench_shouyi_jine);

        //初始化viewModel
        workBenchViewModel = new ViewModelProvider(this).get(WorkBenchViewModel.class);
        // The observer must be registered before loadOrderCount below, because the result arrives
        // through orderCount.
        workBenchViewModel.orderCount.observe(this, new OrderCoinObserver(this, 0));
        OrderCountForm orderCountForm = new OrderCountForm();
        // The range runs from 00:00:00 on the current date to the current date-time.
        orderCountForm.setStTime(TimeUtil.getCurrentDate() + " 00:00:00");
        orderCountForm.setEnTime(TimeUtil.getCurrentDateTime());
        loadOrderCount(orderCountForm);
    }

    /**
     * Shows loading before the request and sets orderType as the form's source type on every call;
     * failures go to a FailureCallbackHandler built with this fragment and 2.
     */
    public final void loadOrderCount(OrderCountForm form) {
        showLoading();
        form.setSourceType(orderType);
        workBenchViewModel.loadOrderCount(form, new FailureCallbackHandler(this, 2));
    }
}
