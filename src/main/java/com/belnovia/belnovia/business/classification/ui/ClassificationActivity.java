/*
 * Routed screen that hosts the category UI: it supplies the layout and title resource, returns no
 * custom title bar view, and on reloadData adds a new ClassificationFragment into the container
 * frame, where the actual loading and display happen.
 */
package com.belnovia.belnovia.business.classification.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.FragmentUtils;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

@Route(path = "/view/goodsCategoryList")
public class ClassificationActivity extends AppBaseActivity {

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_classification;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_category_list;
    }

    @Override
    public final View initTitleBar(TitleBarFactory titleFactory) {
        return null;
    }

    @Override
    public final void reloadData() {
        final ClassificationFragment fragment = new ClassificationFragment();
        FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.fl_app_classification_container);
    }
}
