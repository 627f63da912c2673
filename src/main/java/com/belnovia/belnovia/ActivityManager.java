/*
 * Keeps a process-wide list of live activities by acting as lifecycle callbacks: each created
 * activity is appended and each destroyed one is removed, so list order follows creation order.
 * getInstance lazily builds the one shared instance, and static fields hold both it and the list.
 * finishAll finishes every tracked activity and empties the list. getTopActivity returns the most
 * recently created activity that is still tracked.
 */
package com.belnovia.belnovia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    public static ActivityManager instance;
    /**
     * A synchronized wrapper, so each single add, remove or get is atomic for callbacks and for
     * callers on other threads.
     */
    public static List<Activity> activities = Collections.synchronizedList(new LinkedList<>());

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public final void finishAll() {
        if (activities == null) {
            return;
        }

        for (Activity activity : activities) {
            activity.finish();
        }

        activities.clear();
    }

    public final Activity getTopActivity() {
        synchronized (this) {
            // The last index is size minus one. With two tracked activities it reads index 1; an
            // empty list gives -1 and the method returns null.
            int size = activities.size() - 1;
            if (size < 0) {
                return null;
            }
            return activities.get(size);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appended at the end, which is why getTopActivity reads the last element.
        activities.add(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activities == null && activities.isEmpty()) {
            return;
        }

        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
