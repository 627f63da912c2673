/*
 * Exposes infrared sub-device display flags, stored per home and gateway key in an
 * InfraredSubDevDisplaySettings instance, and relays changes to listeners held in an
 * InfraredSubDevListenerInfo. Reads and memory-cache clearing go straight to the store. Writes and
 * removals notify listeners only when the store returns true, so the store's result decides
 * whether anyone hears of a change.
 */
package com.calverex.smart.commonbiz.manager.infrared;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.calverex.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

/**
 * @Title: InfraredSubDevDisplayManagerImpl
 * @Package com.calverex.smart.commonbiz.manager.infrared
 */
public class InfraredSubDevDisplayManagerImpl implements IInfraredSubDevDisplayManager {
    private static final String TAG = "InfraredSubDevDisplayManagerImpl";

    private InfraredSubDevListenerInfo mListenerInfo = new InfraredSubDevListenerInfo();

    private InfraredSubDevDisplaySettings mSettings = new InfraredSubDevDisplaySettings();

    @Override
    public void removeInfraredSubDevDisplaySettings(Long homeId, String gwId) {
        // The store returns false for an empty gwId or when no non-null flag was stored, so
        // listeners are told only about removals that dropped a real flag.
        if (mSettings.remove(homeId, gwId)) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsRemoved");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsRemoved(homeId, gwId);
        }
    }

    @Override
    public void updateInfraredSubDevDisplaySettings(Long homeId, String gwId, Boolean isShown) {
        // Update returns true whenever the arguments are valid and the home map loads, even if the
        // flag is unchanged, so repeated identical writes notify each time.
        if (mSettings.update(homeId, gwId, isShown)) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsChanged");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsChanged(homeId, gwId, isShown);
        }
    }

    @Override
    public void clearSettingsMemoryCache() {
        mSettings.clearMemCache();
    }

    @Override
    public boolean getInfraredSubDevDisplaySettings(Long homeId, String devId) {
        return mSettings.get(homeId, devId);
    }

    @Override
    public void registerInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener) {
        mListenerInfo.addInfraredSubDevDisplayChangeListener(listener);
    }

    @Override
    public void unregisterInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener) {
        mListenerInfo.removeInfraredSubDevDisplayChangeListener(listener);
    }
}
