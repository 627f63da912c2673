/*
 * Declares the distribution rules screen, reached through the "/view/distributionRules" route,
 * which supplies only its layout and title resources.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 分销规则页面
 */
@Route(path = "/view/distributionRules")
public class DistributionRulesActivity extends AppBaseActivity {


    @Override
    public final int getLayoutId() {
        return R.layout.activity_distribution_rules;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_distribution_rules;
    }

    /**
     * reloadData is empty, so this screen requests no data when it loads or reloads.
     */
    @Override
    public final void reloadData() {

    }
}
