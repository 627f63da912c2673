// Stand-in for FlutterBoost (not served by Maven; the Flutter engine is not rebuilt). setup() makes
// the one shared engine stand-in, tells the app's callback about it and keeps track of the
// activity in front; pushRoute() hands a route to the app's delegate as the Dart side would.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.Map;

public class FlutterBoost {

    public interface Callback {
        void g(FlutterEngine engine);
    }

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterEngine engine;

    private FlutterBoostDelegate delegate;

    private Activity currentActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        this.engine = new FlutterEngine(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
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
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
        if (callback != null) {
            callback.g(engine);
        }
        delegate.a();
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    /**
     * Opens a route the way the Dart side asks for it: a Flutter page when flutterPage is true,
     * else a native page.
     */
    public void pushRoute(String pageName, Map<String, Object> arguments, boolean flutterPage) {
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions(pageName, arguments, pageName + "_" + System.nanoTime());
        if (flutterPage) {
            delegate.c(options);
        } else {
            delegate.b(options);
        }
    }
}
