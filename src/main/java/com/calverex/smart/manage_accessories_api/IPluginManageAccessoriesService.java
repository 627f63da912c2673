package com.calverex.smart.manage_accessories_api;

import android.content.Context;

/** The accessories plugin's service as the device settings find it (by this interface's name). */
public interface IPluginManageAccessoriesService {
    /** Opens the device's accessory management page; its result comes back under requestCode. */
    void goManageAccessories(Context context, String devId, int requestCode);

    void onDestroy();
}
