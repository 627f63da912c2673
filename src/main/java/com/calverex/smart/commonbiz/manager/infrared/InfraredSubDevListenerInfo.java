/*
 * Keeps a duplicate-free list of display-settings listeners and fans change and removal events out
 * to them. The list is a CopyOnWriteArrayList, so each notify loop walks a snapshot. Listeners
 * added or removed during a callback take effect on the next event, and one listener's exception
 * is logged without stopping the others.
 */
package com.calverex.smart.commonbiz.manager.infrared;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @Title: InfraredSubDevListenerInfo
 * @Package com.calverex.smart.commonbiz.manager.infrared
 */
public class InfraredSubDevListenerInfo {
    private static final String TAG = "InfraredSubDevListenerInfo";

    private final List<OnInfraredSubDevDisplaySettingsListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Null is ignored and contains uses equals, so registering the same listener twice keeps one
     * entry.
     */
    public final void addInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }

        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final void notifyInfraredSubDevDisplaySettingsChanged(Long homeId, String publishedGwId, Boolean isShown) {
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                try {
                    listener.onDisplaySettingsChanged(homeId, publishedGwId, isShown);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public final void notifyInfraredSubDevDisplaySettingsRemoved(Long homeId, String publishedGwId) {
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                try {
                    listener.onDisplaySettingsRemoved(homeId, publishedGwId);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public final void clearInfraredSubDevDisplayChangeListener() {
        // Drops every listener at once; later events reach no one until new listeners register.
        mListeners.clear();
    }

    /**
     * Removing a null or unregistered listener does nothing.
     */
    public final void removeInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }

        mListeners.remove(listener);
    }
}
