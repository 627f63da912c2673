/*
 * Observes the home pop-up advertising list and shows the first ad that still qualifies in a
 * dialog. The filtered list goes to a dismiss listener. Shown ad ids are remembered per site in
 * shared preferences under a key built from the site id, so ads whose frequency is "1" appear only
 * once.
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

class OldPlatformHomeFragment$20 implements Observer<HomeAdvertisingBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(HomeAdvertisingBean data) {
        // A missing or empty list shows nothing and leaves the stored ids unchanged.
        if (data.getList() == null || data.getList().size() <= 0) {
            return;
        }
        List<HomeAdvertisingBean.ListBean> list = data.getList();
        String key = RequestConstant.siteId + "_home_pop_ids";
        ArrayList<String> ids = SharedPreferencesHelper.getInstance(fragment.activity).getStringList(key);
        Iterator<HomeAdvertisingBean.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            HomeAdvertisingBean.ListBean bean = iterator.next();
            // Null entries are removed. An id that was already seen is removed only if its
            // frequency is "1"; other seen ads stay. Unseen ids are kept and recorded. For
            // example, stored ["5"] with ads 5 (frequency "1") and 7 leaves only ad 7 and stores
            // ["5", "7"].
            if (bean == null || ids.contains(bean.getId() + "")) {
                if (bean == null || TextUtils.equals("1", bean.getFrequency())) {
                    iterator.remove();
                }
            } else {
                ids.add(bean.getId() + "");
            }
        }
        // The ids list grows only when an ad is kept, so saving inside this branch loses no newly
        // recorded id.
        if (list.size() > 0) {
            SharedPreferencesHelper.getInstance(fragment.activity).putStringList(key, ids);
            HomeAdvertisingDialogFragment dialogFragment = new HomeAdvertisingDialogFragment();
            // The whole filtered list, not just the first ad, is handed to the dismiss listener
            // along with index 0.
            dialogFragment.setup(list.get(0), 0, new OldPlatformHomeDismissListener(fragment, list, 0));
            dialogFragment.show(fragment.getChildFragmentManager(), "");
        }
    }

    public OldPlatformHomeFragment$20(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
