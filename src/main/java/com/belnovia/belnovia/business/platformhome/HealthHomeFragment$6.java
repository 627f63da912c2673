/*
 * When the health record detail arrives, this observer broadcasts it on the
 * event_bus_health_record channel and saves it under the same key in shared preferences. It then
 * updates the fragment's record flags and shows the incomplete-record banner unless the record is
 * marked complete.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;

class HealthHomeFragment$6 implements Observer<HealthRecordDetailBean> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(HealthRecordDetailBean t1) {
        final HealthHomeFragment healthHomeFragment = this.fragment;
        final HealthRecordDetailBean it = t1;
        LiveEventBus.get("event_bus_health_record").post(it);
        SharedPreferencesHelper.getInstance(this.fragment.activity).putObject("event_bus_health_record", it);
        // hasHealthRecord controls jumpToWebPage. A record id of 0 or less sends protected links
        // to the basic record page instead.
        healthHomeFragment.hasHealthRecord = it.getHealthRecodeId() > 0;
        healthHomeFragment.isPerfectHealth = it.getIsPerfectHealth() == 1;
        // isPerfectHealth equal to 1 hides the banner, and any other value, including 0, shows it.
        if (it.getIsPerfectHealth() == 1) {
            healthHomeFragment.incompleteBanner.setVisibility(View.GONE);
        } else {
            healthHomeFragment.incompleteBanner.setVisibility(View.VISIBLE);
        }
    }
}
