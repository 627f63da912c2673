// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): tells its listeners when
//   the app's screens come and go (for the SDK's usage report).
package com.chuanglan.shanyan_sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public interface LifecycleListener {
        void onForeground(Activity activity);
    }

    private static final ActivityLifecycleWatcher INSTANCE = new ActivityLifecycleWatcher();
    public final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleWatcher getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
