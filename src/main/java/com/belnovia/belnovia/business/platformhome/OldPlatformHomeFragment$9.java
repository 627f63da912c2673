/*
 * Observes basic health-record detail and saves every reply to shared preferences under a fixed
 * key. When the record id is positive, it marks the marketing row at the reply's position as
 * basic-finished and redraws that row. Negative positions, and positions past the adapter's data,
 * only update the stored record.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.platformhome.model.HealthRecordDetailBean;

import java.util.List;

class OldPlatformHomeFragment$9 implements Observer<HealthRecordDetailBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(HealthRecordDetailBean data) {
        SharedPreferencesHelper.getInstance(fragment.activity).putObject("event_bus_health_record", data);
        // A record id of 0 or below counts as not finished and leaves the list untouched.
        boolean isFinish = data.getHealthRecodeId() > 0;
        if (isFinish) {
            int position = data.getPosition();
            if (position >= 0) {
                List<HomeCommonMarketBean> marketBeans = fragment.marketingAdapter.getData();
                if (marketBeans != null && marketBeans.size() > position) {
                    HomeCommonMarketBean marketBean = marketBeans.get(position);
                    marketBean.setIsBasicFinish(1);
                    fragment.marketingAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    public OldPlatformHomeFragment$9(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
