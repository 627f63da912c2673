/*
 * Holds the display-setting listeners and calls each of them when a gateway flag changes or is
 * removed. Registration ignores null and duplicates. The copy-on-write list lets listeners
 * register or unregister, even from inside a callback, while a notification loop walks a stable
 * snapshot.
 */
package com.calverex.smart.infraredsubdev_storage_manager;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.commonbiz.api.infrared.OnInfraredSubDevDisplaySettingsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InfraredSubDevListenerInfo {

    private final static String TAG = "InfraredSubDevListenerInfo";
    private final List<OnInfraredSubDevDisplaySettingsListener> mListeners = new CopyOnWriteArrayList<>();

    public InfraredSubDevListenerInfo() {
        super();
    }

    /**
     * Duplicates are judged by equals through contains, so a listener added twice is still called
     * once per event.
     */
    public final void addInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public final void clearInfraredSubDevDisplayChangeListener() {
        mListeners.clear();
    }

    public final void removeInfraredSubDevDisplayChangeListener(OnInfraredSubDevDisplaySettingsListener listener) {
        if (listener == null) {
            return;
        }
        mListeners.remove(listener);
    }

    public final void notifyInfraredSubDevDisplaySettingsChanged(Long currentHomeId, String gwId, Boolean shownOnPanel) {
        // A listener that throws is logged and skipped, so the remaining listeners still receive
        // the change.
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                try {
                    listener.onDisplaySettingsChanged(currentHomeId, gwId, shownOnPanel);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    public final void notifyInfraredSubDevDisplaySettingsRemoved(Long currentHomeId, String gwId) {
        // Uses the same guarded loop for removals: one failing listener does not stop the others.
        for (OnInfraredSubDevDisplaySettingsListener listener : mListeners) {
            if (listener != null) {
                try {
                    listener.onDisplaySettingsRemoved(currentHomeId, gwId);
                } catch (Exception e) {
                    L.e(TAG, e.getMessage(), e);
                }
            }
        }
    }
}
