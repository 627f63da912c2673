package com.calverex.smart.api.start;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import com.calverex.smart.api.MicroContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts the smart-home side in the host's Application: hands the Application to MicroContext and
 * tells the registered callbacks about every activity's create, start, stop and destroy.
 */
public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent INSTANCE = new LauncherApplicationAgent();
    private final List<CrossActivityLifecycleCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private Application mApplication;

    public interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);

        void onDestroyed(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);
    }

    public static LauncherApplicationAgent getInstance() {
        return INSTANCE;
    }

    public synchronized void onCreate(Application application) {
        if (mApplication != null) return;
        mApplication = application;
        MicroContext.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                for (CrossActivityLifecycleCallback callback : mCallbacks) callback.onCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                for (CrossActivityLifecycleCallback callback : mCallbacks) callback.onStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (CrossActivityLifecycleCallback callback : mCallbacks) callback.onStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (CrossActivityLifecycleCallback callback : mCallbacks) callback.onDestroyed(activity);
            }
        });
    }

    public void registerCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        mCallbacks.add(callback);
    }

    public void unregisterCrossActivityLifecycleCallback(CrossActivityLifecycleCallback callback) {
        mCallbacks.remove(callback);
    }

    private Context context() {
        return mApplication != null ? mApplication : MicroContext.getApplication();
    }

    /** Whether this process is the app's main one (named as the package). */
    public boolean isMainProcess() {
        Context context = context();
        if (context == null) return true;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) return true;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) return context.getPackageName().equals(info.processName);
        }
        return true;
    }

    public String getPackageName() {
        Context context = context();
        return context == null ? null : context.getPackageName();
    }

    public String getAppName() {
        Context context = context();
        if (context == null) return "";
        CharSequence label = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        return label == null ? "" : label.toString();
    }
}
