/*
 * When the home pop-up ads arrive, this observer filters them against the ids already shown. It
 * saves the updated id list under a key built from the site id and opens the first remaining ad in
 * a HomeAdvertisingDialogFragment. The dialog gets an AdvertisingDialogListener holding the
 * filtered list, and the fragment's showHomeAdvertising shows the ad after a given index from such
 * a list.
 */
package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.business.home.model.HomeAdvertisingBean;
import com.belnovia.belnovia.business.home.ui.HomeAdvertisingDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class HealthHomeFragment$9 implements Observer<HomeAdvertisingBean> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(HomeAdvertisingBean it) {
        if (it.getList() != null && it.getList().size() > 0) {
            List<HomeAdvertisingBean.ListBean> data = it.getList();
            StringBuilder sb = new StringBuilder();
            // The key is the site id followed by _home_pop_ids, so each site keeps its own list of
            // shown ids.
            sb.append(RequestConstant.siteId);
            sb.append("_home_pop_ids");
            ArrayList<String> showIds = SharedPreferencesHelper.getInstance(this.fragment.activity).getStringList(sb.toString());
            // Remember newly seen ads; drop one-time ads that were already shown
            Iterator<HomeAdvertisingBean.ListBean> dataIterator = data.iterator();
            while (dataIterator.hasNext()) {
                HomeAdvertisingBean.ListBean listBean = dataIterator.next();
                // Null entries are always removed. A known id is removed only when its frequency
                // is "1", while an unseen id is kept and recorded. Example: with stored ids ["5"]
                // and ads 5 (frequency "1"), 7 and 9, ads 7 and 9 remain and ["5","7","9"] is
                // stored.
                if (listBean == null || showIds.contains(listBean.getId() + "")) {
                    if (listBean == null || TextUtils.equals("1", listBean.getFrequency())) {
                        dataIterator.remove();
                    }
                } else {
                    showIds.add(listBean.getId() + "");
                }
            }
            // The id list is saved only when an ad is about to be shown.
            if (data.size() > 0) {
                SharedPreferencesHelper.getInstance(this.fragment.activity).putStringList(sb.toString(), showIds);
                HealthHomeFragment healthHomeFragment = this.fragment;
                HomeAdvertisingDialogFragment dialogFragment = new HomeAdvertisingDialogFragment();
                dialogFragment.setup(data.get(0), 0, new AdvertisingDialogListener(healthHomeFragment, data, 0));
                // The dialog is attached to the fragment's child fragment manager with an empty
                // tag.
                dialogFragment.show(healthHomeFragment.getChildFragmentManager(), "");
            }
        }
    }
}
