/*
 * Background task that fetches the device OAID through OaidHelper. It does so only when OAID
 * collection is enabled and no non-empty value is stored under "deviceOaid".
 */
package com.chuanglan.shanyan_sdk.auth;

import android.content.Context;

import com.chuanglan.shanyan_sdk.SdkFlags;
import com.chuanglan.shanyan_sdk.device.OaidHelper;
import com.chuanglan.shanyan_sdk.utils.PrefsUtils;
import com.chuanglan.shanyan_sdk.utils.ResultFactory;

class OaidInitTask implements Runnable {
    public final Context context;

    public OaidInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        String storedOaid = PrefsUtils.getString(context, "deviceOaid", (String) null);
        if (SdkFlags.oaidEnabled && ResultFactory.isEmpty(storedOaid)) {
            // The shared helper is created lazily on first use. This check-then-create is not
            // synchronised.
            if (OaidHelper.instance == null) {
                OaidHelper.instance = new OaidHelper();
            }

            OaidHelper helper = OaidHelper.instance;
            helper.fetch(context);
        }
    }
}
