/*
 * Adapts two callbacks to home fragments using one stored fragment and one untyped payload. When
 * an advertising dialog is dismissed, onDismissed casts the fragment to HealthHomeFragment and the
 * payload to a List, then passes both, with the dismissed page index, to showHomeAdvertising.
 * onActionComplete casts the fragment to PlatformHomeFragment and the payload to
 * ActivityJumpEventBean, then opens the bean's URL with source "plat_home".
 */
package com.belnovia.belnovia.business.platformhome;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment;
import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.List;

public final class FragmentCallbackListener implements HomeAdvertisingDialogFragment.DismissListener,
        TouristLoginEventKey.IActionCompleteObserver {
    /**
     * Its runtime class must match the callback that fires: a List for onDismissed, an
     * ActivityJumpEventBean for onActionComplete. Otherwise the cast throws ClassCastException.
     */
    public final Object data;
    public final BaseFragment fragment;
    public final int type;

    public FragmentCallbackListener(BaseFragment fragment, Object object, int type) {
        this.type = type;
        this.fragment = fragment;
        this.data = object;
    }

    @Override
    public final void onDismissed(int advertisingPage) {
        // Either type value leads to the same call.
        if (type == 0) {
            HealthHomeFragment platformHomeFragment = (HealthHomeFragment) fragment;
            List data = (List) this.data;
            platformHomeFragment.showHomeAdvertising(data, advertisingPage);
        } else {
            HealthHomeFragment platformHomeFragment = (HealthHomeFragment) fragment;
            List data = (List) this.data;
            platformHomeFragment.showHomeAdvertising(data, advertisingPage);
        }
    }

    @Override
    public final void onActionComplete() {
        PlatformHomeFragment platformHomeFragment = (PlatformHomeFragment) fragment;
        ActivityJumpEventBean eventBean = (ActivityJumpEventBean) data;
        ActivityJumpProxy.startActivityByUrl(platformHomeFragment.activity, eventBean.getUrl(), "plat_home");
    }
}
