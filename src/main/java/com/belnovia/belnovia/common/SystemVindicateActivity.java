/*
 * Maintenance screen opened through the /view/systemVindicate route. It supplies its layout and
 * title string, returns no custom title bar view and makes the status bar transparent when data
 * loads. On back it finishes this screen, then asks ActivityManager to finish every activity.
 */
package com.belnovia.belnovia.common;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.belnovia.belnovia.ActivityManager;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 检修维护页面
 *
 */
@Route(path = "/view/systemVindicate")
public class SystemVindicateActivity extends AppBaseActivity {
    @Override
    public final int getLayoutId() {
        return R.layout.activity_system_vindicate;
    }

    @Override
    public final View initTitleBar(TitleBarFactory factory) {
        return null;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_system_vindicate;
    }

    @Override
    public final void reloadData() {
        // reloadData here only styles the status bar; there is no data to fetch.
        StatusBarCompat.setTransparentStatusBar(this, true);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        ActivityManager.getInstance().finishAll();
    }
}
