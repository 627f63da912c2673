// Stand-in for React Native (com.facebook.react, the host the app's RN panels run in; not served: no
// react-native AAR in the build). No JavaScript engine runs here: calls to a JS module are logged and
// dropped. Keeps the host's lifecycle listeners, the current activity and the fork's extra Bundle.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private WeakReference<Activity> mCurrentActivity;
    private final Bundle mExtra = new Bundle();
    private final CatalystInstance mCatalystInstance = new CatalystInstance() {
        @Override
        public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
            return ReactContext.this.getJSModule(jsInterface);
        }
    };

    public ReactContext(Context base) {
        super(base);
        if (base instanceof Activity) {
            mCurrentActivity = new WeakReference<>((Activity) base);
        }
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    /** The fork's launch parameters of the panel. */
    public Bundle getExtra() {
        return mExtra;
    }

    public CatalystInstance getCatalystInstance() {
        return mCatalystInstance;
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Log.d("ReactNative", jsInterface.getSimpleName() + "." + method.getName()
                    + (args == null ? "()" : Arrays.toString(args)) + " (no JS engine)");
            return null;
        });
    }
}
