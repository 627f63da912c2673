/*
 * Declares the distribution guide screen, reached through the "/view/distributionGuide" route,
 * which supplies only its layout and title resources.
 */
package com.belnovia.belnovia.business.bastpush.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 分销指南页面
 */
@Route(path = "/view/distributionGuide")
public class DistributionGuideActivity extends AppBaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_distribution_guide;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_distribution_guide;
    }

    /**
     * reloadData is empty, so this screen requests no data when it loads or reloads.
     */
    @Override
    public final void reloadData() {

    }

}
