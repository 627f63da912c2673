/*
 * Gives the whole process one shared entry point for reading, changing and removing per-home
 * display flags of infrared gateways, and for subscribing to those changes. Reads go straight to
 * one InfraredSubDevDisplaySettings store. Writes go to the same store and reach the listeners in
 * one InfraredSubDevListenerInfo only when the store reports success. Removals that the store runs
 * on its own, in response to device-removal events, never pass through here, so no listener hears
 * about them.
 */
package com.calverex.smart.infraredsubdev_storage_manager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager;
import com.calverex.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

public class InfraredSubDevDisplayManagerImpl implements IInfraredSubDevDisplayManager {

    private static final String TAG = "InfraredSubDevDisplayManagerImpl";
    /**
     * volatile so that a thread which sees a non-null instance in the unlocked check also sees its
     * fields fully built.
     */
    private volatile static InfraredSubDevDisplayManagerImpl instance;
    private InfraredSubDevListenerInfo mListenerInfo = new InfraredSubDevListenerInfo();
    private InfraredSubDevDisplaySettings mSettings = new InfraredSubDevDisplaySettings();

    private InfraredSubDevDisplayManagerImpl() {
    }

    /**
     * Builds the singleton lazily with double-checked locking. The second null test inside the
     * lock stops two racing threads from each building an instance, which would also register two
     * stores on the event bus.
     */
    public static InfraredSubDevDisplayManagerImpl getInstance() {
        if (instance == null) {
            synchronized (InfraredSubDevDisplayManagerImpl.class) {
                if (instance == null) {
                    instance = new InfraredSubDevDisplayManagerImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void clearSettingsMemoryCache() {
        mSettings.clearMemCache();
    }

    @Override
    public Boolean getInfraredDevDisplaySettings(Long currentHomeId, String gwId) {
        return mSettings.getInfraredDevDisplaySettings(currentHomeId, gwId);
    }

    @Override
    public boolean getInfraredSubDevDisplaySettings(Long currentHomeId, String gwId) {
        return mSettings.get(currentHomeId, gwId);
    }

    @Override
    public void updateInfraredSubDevDisplaySettings(Long currentHomeId, String gwId, Boolean shownOnPanel) {
        // Listeners are told only when the store accepts the write. update returns false for an
        // empty gwId, a null flag or an unreadable saved map, but returns true even when the value
        // is unchanged.
        if (mSettings.update(currentHomeId, gwId, shownOnPanel)) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsChanged");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsChanged(currentHomeId, gwId, shownOnPanel);
        }
    }

    @Override
    public void removeInfraredSubDevDisplaySettings(Long currentHomeId, String gwId) {
        // Stays silent for a gateway that has no stored entry, because remove returns true only
        // after deleting and saving a non-null entry.
        if (mSettings.remove(currentHomeId, gwId)) {
            L.i(TAG, "notifyInfraredSubDevDisplaySettingsRemoved");
            mListenerInfo.notifyInfraredSubDevDisplaySettingsRemoved(currentHomeId, gwId);
        }
    }

    @Override
    public void registerInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener l) {
        mListenerInfo.addInfraredSubDevDisplayChangeListener(l);
    }

    @Override
    public void unregisterInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener l) {
        mListenerInfo.removeInfraredSubDevDisplayChangeListener(l);
    }
}
