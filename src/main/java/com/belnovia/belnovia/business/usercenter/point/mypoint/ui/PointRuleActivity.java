/*
 * Shows the point rule screen: reloadData binds the content view, observes pointRuleLiveData with
 * a ResultObserver, shows the common loading indicator and then asks the ViewModel to load the
 * rule through a MultiCallbackDispatcher. The observer is registered before the request starts,
 * and nothing in this class hides the loading indicator, so that happens wherever the result or
 * failure is handled.
 */
package com.belnovia.belnovia.business.usercenter.point.mypoint.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calverex.smart.android.common.scanhelper.MultiCallbackDispatcher;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.ResultObserver;
import com.belnovia.belnovia.business.usercenter.point.mypoint.viewmodel.MyPointViewModel;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/pointRule")
public class PointRuleActivity extends AppBaseActivity {

    /**
     * 首页index:0
     */
    public static final int INITIAL_PAGE = 0;
    public MyPointViewModel viewModel;
    /**
     * Bound in reloadData; nothing in this class writes text to it.
     */
    public TextView contentView5;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_point_rule;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_point_rule;
    }

    @Override
    public final void reloadData() {
        contentView5 = findViewById(R.id.tv_point_rule_content);

        // ViewModelProvider returns the same MyPointViewModel for this activity across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(MyPointViewModel.class);
        viewModel.pointRuleLiveData.observe(this, new ResultObserver(this,10));
        // Shown before the request starts, so the indicator covers the whole wait.
        showCommonLoading();
        viewModel.loadPointRule(new MultiCallbackDispatcher(this, 6));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
