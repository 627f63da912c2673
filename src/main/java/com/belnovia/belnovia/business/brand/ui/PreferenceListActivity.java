/*
 * Comment choice goods screen, reached through its route path. It works like the brand screen but
 * requests the TYPE_PREFERENCE list. It also builds its own title bar, which uses the routed title
 * when one was given.
 */
package com.belnovia.belnovia.business.brand.ui;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.title.NormalTitleBar;
import com.aldetec.hanwei.common.widgets.title.TitleBarFactory;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.brand.api.BrandListForm;

@Route(path = "/view/goodsPraise")
public class PreferenceListActivity extends BrandListBaseActivity {
    //路由传递的参数
    @Autowired(name = "title")
    public String title;

    @Override
    public final View initTitleBar(TitleBarFactory titleBarFactory) {
        NormalTitleBar titleBar = (NormalTitleBar) titleBarFactory.create(513);
        String defTitle = getResources().getString(R.string.title_app_activity_preference_list_activity);
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to the
        // default title string from resources.
        titleBar.setTitle(TextUtils.isEmpty(title) ? defTitle : title);
        return titleBar.rootView;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_preference_list_activity;
    }

    @Override
    public final void initView() {
        super.initView();
        // Only the banner image differs from the shared base view setup.
        bannerView.setImageResource(R.drawable.app_preference_list_banner);
    }

    @Override
    public final void loadData() {
        // Captured before the request so the failure callback acts on the requested page. Page 1
        // hides the loading overlay, and later pages mark load-more failed so it can be retried.
        boolean first = page == 1;
        if (first) {
            showCommonLoading();
        }
        viewModel.loadBrandGoodsPage(page, BrandListForm.TYPE_PREFERENCE, (throwable, reCode, msg) -> {
            if (first) {
                hideCommonLoading();
            } else {
                adapter.loadMoreFail();
            }
        });
    }
}
