/*
 * Shows an about screen, registered with ARouter under /view/aboutUs. Its layout and title come
 * from resources, and reloadData fills in its version line.
 */
package com.belnovia.belnovia.business.help;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syverio.commonutilslib.AppUtil;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 关于我们
 */
@Route(path = "/view/aboutUs")
public class AboutUsActivity extends AppBaseActivity{


    @Override
    public void reloadData() {
        TextView textView=findViewById(R.id.tv_app_about_version);
        // The installed version name from AppUtil is passed as the single format argument of
        // about_us_version_name.
        textView.setText(getResources().getString(R.string.about_us_version_name,AppUtil.getVersionName(this)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_about_us;
    }

    @Override
    public int getTitleResId() {
        return R.string.title_app_activity_about_us;
    }
}
