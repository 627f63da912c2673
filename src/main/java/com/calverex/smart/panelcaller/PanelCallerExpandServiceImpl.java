/*
 * Registered under the AbsPanelCallerExpandService name, it keeps one Bundle of launch extras
 * grouped by key. Callers put extras and read them back by key until the service is destroyed,
 * which drops the Bundle.
 */
package com.calverex.smart.panelcaller;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calverex.smart.panelcaller.api.AbsPanelCallerExpandService;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService("com.calverex.smart.panelcaller.api.AbsPanelCallerExpandService")
public class PanelCallerExpandServiceImpl extends AbsPanelCallerExpandService {

    private Bundle expandArgs = new Bundle();

    @Override
    public void onDestroy() {
        super.onDestroy();
        expandArgs = null;
    }

    @Override
    public Bundle getExpandLaunchExtra() {
        return expandArgs;
    }

    @Override
    public Bundle getExpandLaunchExtraByKey(@NonNull String key) {
        // Returns null when nothing was stored under the key.
        return expandArgs.getBundle(key);
    }

    @Override
    public void putExpandLaunchExtra(@NonNull String key, @Nullable Bundle bundle) {
        // A null bundle is ignored, so any Bundle already stored under that key stays in place.
        if (bundle != null) {
            expandArgs.putBundle(key, bundle);
        }
    }
}
