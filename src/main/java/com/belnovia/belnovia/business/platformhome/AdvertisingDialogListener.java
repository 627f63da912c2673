package com.belnovia.belnovia.business.platformhome;

import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment;

import java.util.List;

/**
 * Popup ads of the health home: when one ad dialog closes, the next ad of the same list is shown.
 * Both ids (0 for the first ad, 1 for the ones after it) behave the same.
 */
public final class AdvertisingDialogListener implements HomeAdvertisingDialogFragment.DismissListener {

    public final int id;

    public final HealthHomeFragment fragment;

    public final List<HomeAdvertisingBean.ListBean> list;

    public AdvertisingDialogListener(HealthHomeFragment healthHomeFragment, List<HomeAdvertisingBean.ListBean> list, int id) {
        this.id = id;
        this.fragment = healthHomeFragment;
        this.list = list;
    }

    @Override
    public final void onDismissed(int index) {
        fragment.showHomeAdvertising(list, index);
    }
}
