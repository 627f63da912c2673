/*
 * Dispatches clicks on HomeSmartKitchenFragment by type. Type 0 builds an account-switch wheel
 * picker on the first click, keeps it on the fragment and shows it. The picker is non-linked,
 * preselects index 0 and reports selections to a type-4 HomeSmartKitchenCallback. Type 1 asks the
 * view model for location. Types 2 and 5 store the result of TouristLoginEventKey.runWhenLoggedIn
 * for their key and action in loginSuccessAction. Types 3 and 4 open the alarm linkage settings
 * page with codes 1001 and 1002, and any other type clears canLoad and opens the login page.
 */
package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import app.bargain.listeners.ActionDispatcher;

import com.aldetec.hanwei.common.widgets.timepickerdialog.LinkageWheelPickerDialog;
import com.aldetec.hanwei.common.widgets.timepickerdialog.config.PickerConfig;
import com.belnovia.belnovia.business.login.CheckLoginUtil;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

public final class HomeSmartKitchenClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers this instance runs.
    public final int type;
    public final HomeSmartKitchenFragment fragment;

    public HomeSmartKitchenClickListener(HomeSmartKitchenFragment homeSmartKitchenFragment, int type) {
        this.type = type;
        this.fragment = homeSmartKitchenFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HomeSmartKitchenFragment homeSmartKitchenFragment = this.fragment;
                // Building only when null means the title, default index and listener are fixed by
                // the first click, and later clicks show the same dialog.
                if (homeSmartKitchenFragment.linkagePickerDialog == null) {
                    LinkageWheelPickerDialog.Builder builder = new LinkageWheelPickerDialog.Builder();
                    PickerConfig config = builder.config;
                    config.linkage = false;
                    config.defaultIndexes = new int[]{0};
                    config.title = "切换户号";
                    builder.addDataList(null);
                    HomeSmartKitchenCallback callback = new HomeSmartKitchenCallback(homeSmartKitchenFragment, 4);
                    builder.config.onSelectChangedListener = callback;
                    homeSmartKitchenFragment.linkagePickerDialog = builder.build();
                }
                // The dialog is shown through the child fragment manager, so it is attached to
                // this fragment rather than to the activity.
                homeSmartKitchenFragment.linkagePickerDialog.show(homeSmartKitchenFragment.getChildFragmentManager(), "");
                return;
            }
            case 1: {
                HomeSmartKitchenFragment homeSmartKitchenFragment2 = this.fragment;
                homeSmartKitchenFragment2.homeViewModel.requestLocation(homeSmartKitchenFragment2);
                return;
            }
            case 2: {
                HomeSmartKitchenFragment homeSmartKitchenFragment3 = this.fragment;
                String homeId = HomeSmartKitchenFragment.kitchenHomeId;
                // The returned action is kept on the fragment; types 2 and 5 differ only in the
                // key and the ActionDispatcher action passed.
                homeSmartKitchenFragment3.loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(homeSmartKitchenFragment3.activity, "kitchen", ActionDispatcher.ACTION_20);
                return;
            }
            case 3: {
                // The code and home id are appended straight onto alarmLinkageSettingUrl; e.g.
                // kitchenHomeId "7" gives the base followed by "1001&homeId=7". kitchenHomeId is
                // static, so every instance of the fragment uses the same value.
                String url = H5Path.alarmLinkageSettingUrl + "1001&homeId=" + HomeSmartKitchenFragment.kitchenHomeId;
                WebActivityJumpProxy.jumpToWeb(this.fragment.getActivity(), url);
                return;
            }
            case 4: {
                // Same page as type 3 but with code 1002, e.g. the base followed by
                // "1002&homeId=7".
                String url = H5Path.alarmLinkageSettingUrl + "1002&homeId=" + HomeSmartKitchenFragment.kitchenHomeId;
                WebActivityJumpProxy.jumpToWeb(this.fragment.getActivity(), url);
                return;
            }
            case 5: {
                HomeSmartKitchenFragment homeSmartKitchenFragment4 = this.fragment;
                String homeId = HomeSmartKitchenFragment.kitchenHomeId;
                homeSmartKitchenFragment4.loginSuccessAction = TouristLoginEventKey.runWhenLoggedIn(homeSmartKitchenFragment4.activity, "plat_home", ActionDispatcher.ACTION_19);
                return;
            }
            default: {
                HomeSmartKitchenFragment homeSmartKitchenFragment5 = this.fragment;
                homeSmartKitchenFragment5.canLoad = false;
                CheckLoginUtil.showLoginPage(homeSmartKitchenFragment5.activity);
                return;
            }
        }
    }
}
