package com.calverex.smart.scene.business.api;

import android.content.Context;

import com.calverex.smart.api.MicroContext;

/**
 * How the scene lists are kept on the phone: with local linkage the lists are read from the
 * phone's scene store (kept in step with the cloud); without, every list is asked of the cloud.
 * The app's setting is_support_local_linkage decides.
 */
public class LocalSceneListManager {

    public boolean isSupportLocalLinkage() {
        Context context = MicroContext.getApplication();
        if (context == null) {
            return false;
        }
        int id = context.getResources().getIdentifier("is_support_local_linkage", "bool", context.getPackageName());
        return id != 0 && context.getResources().getBoolean(id);
    }
}
