package com.calverex.smart.homepage.exposure.api;

import android.view.View;

import java.util.List;

/**
 * Watches a list for items coming into view and reports them: after the list has rested for the
 * resume interval, or after a touch and the touch interval, it hands the positions and views shown
 * to the callback. It also counts, per data key, how often an item was reported as exposed.
 */
public interface ItemViewReporterApi {

    interface OnExposeCallback {
        void onExpose(List<Integer> exposePosition, List<View> exposeView);
    }

    void setResumeInterval(long intervalMs);

    void setTouchInterval(long intervalMs);

    void setOnExposeCallback(OnExposeCallback callback);

    /** Starts (again) watching the list and reports what is shown now. */
    void onResume();

    /** Forgets the items reported so far. */
    void reset();

    /** Stops watching the list. */
    void release();

    /** How often the item with this key was reported; null when never. */
    Integer getDataExposedCount(String key);

    /** Counts one more report of the item with this key. */
    void exposedKeyData(String key);
}
