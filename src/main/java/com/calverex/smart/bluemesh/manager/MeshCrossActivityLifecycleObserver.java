package com.calverex.smart.bluemesh.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Watches the app's activities together: when the app comes back to the foreground (its first
 * activity started again), the SIG mesh client connects again to the mesh it last started. It is
 * registered after login, while a screen is already showing: the started activities themselves are
 * kept, so that screen's stop, which it never saw start, does not count.
 */
public class MeshCrossActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private final Set<Activity> mStartedActivities = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedActivities.isEmpty()) {
            SigMeshClientManager.getInstance().tryRestartSigMeshClient();
        }
        mStartedActivities.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedActivities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
