/*
 * Serves two callback interfaces for several fragments, with target cast to the fragment class
 * that the type code selects. onActionComplete handles the post-login action for the device list
 * fragment (type 0) or the scene execute list fragment (any other type). onFailure2 handles server
 * failures for the smart kitchen fragment (2), the home fragment (3) or the market tab fragment
 * (any other type). The target must be an instance of the class its type selects, or the cast
 * throws ClassCastException.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;

import java.util.Objects;

public final class HomeTouristLoginObserver implements TouristLoginEventKey.IActionCompleteObserver, BaseViewModel.IServerFailureObserver {

    public final int type;
    public final Object target;

    public HomeTouristLoginObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActionComplete() {
        switch (this.type) {
            case 0:
                HomeDeviceListFragment homeDeviceListFragment = (HomeDeviceListFragment) this.target;
                Objects.requireNonNull(homeDeviceListFragment);
                // With a kitchen home id set, initialized is cleared and the range hood list opens
                // with the static home ids and a null room code; without one, initialized is just
                // set to true.
                if (!TextUtils.isEmpty(HomeSmartKitchenFragment.kitchenHomeId)) {
                    homeDeviceListFragment.initialized = false;
                    ARouter.getInstance().build("/view/rangeHoodSelectList").withLong("key_tu_ya_home_id", HomeSmartKitchenFragment.tuyaHomeId).withString("key_kitchen_home_id", HomeSmartKitchenFragment.kitchenHomeId).withString("key_device_roomcode", null).navigation();
                    return;
                }
                homeDeviceListFragment.initialized = true;
                return;
            default:
                HomeSceneChildExecuteListFragment homeSceneChildExecuteListFragment = (HomeSceneChildExecuteListFragment) this.target;
                // A positive homeId adds the scene right away; otherwise pendingJump is set to
                // true and no scene is added.
                if (homeSceneChildExecuteListFragment.homeId > 0) {
                    homeSceneChildExecuteListFragment.pendingJump = false;
                    homeSceneChildExecuteListFragment.addScene();
                    return;
                }
                homeSceneChildExecuteListFragment.pendingJump = true;
                return;
        }
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        switch (this.type) {
            case 2:
                HomeSmartKitchenFragment homeSmartKitchenFragment = (HomeSmartKitchenFragment) this.target;
                homeSmartKitchenFragment.hideLoading();
                homeSmartKitchenFragment.showToast(msg);
                return;
            case 3:
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.showToast(homeFragment.getString(R.string.app_no_network_toast));
                return;
            default:
                HomeTabMarketFragment homeTabMarketFragment = (HomeTabMarketFragment) this.target;
                homeTabMarketFragment.hideLoading();
                return;
        }
    }
}
