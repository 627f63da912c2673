/*
 * Stores each location that the home view model emits in shared preferences under a fixed key,
 * overwriting the previous one. The fragment's activity supplies the preferences context.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.baidu.location.BDLocation;
import com.syverio.commonutilslib.SharedPreferencesHelper;

class OldPlatformHomeFragment$21 implements Observer<BDLocation> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(BDLocation bdLocation) {
        SharedPreferencesHelper.getInstance(fragment.activity).putObject("sp_key_get_baidu_location", bdLocation);
    }

    public OldPlatformHomeFragment$21(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
