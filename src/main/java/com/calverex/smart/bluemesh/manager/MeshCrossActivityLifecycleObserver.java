package com.calverex.smart.bluemesh.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the app's activities together: when the app comes back to the foreground (its first
 * activity started again), the SIG mesh client connects again to the mesh it last started.
 */
public class MeshCrossActivityLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private int mStartedCount;

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStartedCount++ == 0) {
            SigMeshClientManager.getInstance().tryRestartSigMeshClient();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
        }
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
