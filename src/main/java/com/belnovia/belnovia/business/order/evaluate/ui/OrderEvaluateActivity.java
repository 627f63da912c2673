/*
 * Screen registered under the /view/evaluate route that returns its layout and title resource ids
 * through overrides and fetches its view model in reloadData.
 */
package com.belnovia.belnovia.business.order.evaluate.ui;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.order.evaluate.viewmodel.OrderEvaluateViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * @Description 订单评价页面
 */
@Route(path = "/view/evaluate")
public class OrderEvaluateActivity extends AppBaseActivity {

    /**
     * The view model is fetched only into a local variable; ViewModelProvider keeps the instance
     * tied to this activity, so nothing is stored on the screen itself.
     */
    @Override
    public final void reloadData() {
        // viewModel实例化
        OrderEvaluateViewModel viewModel = new ViewModelProvider(this).get(OrderEvaluateViewModel.class);

    }


    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_order_evaluate;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_order_evaluate;
    }
}
