/*
 * Wraps a base Context for one hybrid web page and holds that page's state. It owns the native and
 * JS component managers and the current host Activity, and it tracks whether the page is loading,
 * shown or hidden. The host Activity forwards its lifecycle and result callbacks through the
 * onHost methods, and this class fans them out to the registered listeners.
 * initWithContainerInstance starts the page: it attaches the container, sets up its views, fills
 * the component managers and loads the content, in that order.
 */
package com.calverex.smart.jsbridge.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.calverex.smart.jsbridge.base.ActivityEventListener;
import com.calverex.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.calverex.smart.jsbridge.base.LifecycleEventListener;
import com.calverex.smart.jsbridge.base.PermissionAwareInterceptor;
import com.calverex.smart.jsbridge.base.component.INativeComponent;
import com.calverex.smart.jsbridge.base.component.JSComponent;
import com.calverex.smart.jsbridge.runtime.manager.JSComponentManager;
import com.calverex.smart.jsbridge.runtime.manager.NativeComponentManager;
import com.calverex.smart.jsbridge.runtime.register.JSComponentRegister;
import com.calverex.smart.jsbridge.runtime.register.NativeComponentRegister;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

public class HybridContext extends ContextWrapper {

    @NonNull
    private NativeComponentManager mNativeComponentManager;

    @NonNull
    private JSComponentManager mJSComponentManager;

    /**
     * Copy-on-write sets let a listener add or remove listeners while a callback loop is running
     * without a ConcurrentModificationException, and adding the same listener twice keeps one
     * entry.
     */
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();

    private final CopyOnWriteArraySet<ActivityEventListener> mActivityEventListeners = new CopyOnWriteArraySet<>();

    /**
     * The interceptors are held weakly, so this context doesn't keep them alive; their getters
     * return null once nothing else refers to them.
     */
    private WeakReference<ActivityLaunchInterceptor> mActivityLaunchInterceptor;

    private WeakReference<PermissionAwareInterceptor> mPermissionAwareInterceptor;

    private ContainerInstance mContainerInstance;

    /**
     * Set by onHostCreate and onHostResume and cleared by onHostDestroy; held weakly so a finished
     * Activity can still be garbage collected.
     */
    private WeakReference<Activity> mCurrentActivity;

    private String mPageTag;

    /**
     * Starts as ON_LOAD, becomes ON_SHOW on each resume and ON_HIDE on each stop.
     */
    private PageStatus mPageStatus = PageStatus.ON_LOAD;

    /**
     * Both managers exist from construction, but they stay empty until initWithContainerInstance
     * calls registerComponent.
     */
    public HybridContext(Context base) {
        super(base);
        mNativeComponentManager = new NativeComponentManager(this);
        mJSComponentManager = new JSComponentManager(this);
    }

    /**
     * Fills the managers from fresh register instances; each call adds every component the
     * registers return.
     */
    private void registerComponent() {
        NativeComponentRegister nativeComponentRegister = new NativeComponentRegister();
        JSComponentRegister jsComponentRegister = new JSComponentRegister();
        for (INativeComponent component : nativeComponentRegister.getNativeComponent()) {
            mNativeComponentManager.registryComponent(component);
        }

        for (JSComponent component : jsComponentRegister.getJSComponents(this)) {
            mJSComponentManager.registerJSComponent(component);
        }
    }

    public ActivityLaunchInterceptor getActivityLaunchInterceptor() {
        if (mActivityLaunchInterceptor != null) {
            return mActivityLaunchInterceptor.get();
        }
        return null;
    }

    public Activity getCurrentActivity() {
        if (mCurrentActivity != null) {
            return mCurrentActivity.get();
        }
        return null;
    }

    public PermissionAwareInterceptor getPermissionAwareInterceptor() {
        if (mPermissionAwareInterceptor != null) {
            return mPermissionAwareInterceptor.get();
        }
        return null;
    }

    /**
     * Order matters here: the container becomes a lifecycle listener first, its views are set up
     * next, and all components are registered before loadContent runs.
     */
    public void initWithContainerInstance(ContainerInstance instance) {
        mContainerInstance = instance;
        addLifecycleEventListener(mContainerInstance);
        mContainerInstance.setupViews();
        registerComponent();
        mContainerInstance.loadContent(this);
    }

    public void onHostActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (final ActivityEventListener activityEventListener : mActivityEventListeners) {
            activityEventListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The activity reference is cleared after the listeners run, so later runOnUiThread calls
     * return without doing anything.
     */
    public void onHostDestroy() {
        for (final LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {
            lifecycleEventListener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public void onHostPause(Activity activity) {
        for (final LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {
            lifecycleEventListener.onHostPause();
        }
    }

    /**
     * Each resume refreshes the activity reference, so it points to the Activity that is currently
     * in front.
     */
    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        mPageStatus = PageStatus.ON_SHOW;
        for (final LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {
            lifecycleEventListener.onHostResume();
        }
    }

    public void onHostStop(Activity activity) {
        mPageStatus = PageStatus.ON_HIDE;
        for (final LifecycleEventListener lifecycleEventListener : mLifecycleEventListeners) {
            lifecycleEventListener.onHostStop();
        }
    }

    /**
     * Drops the runnable without running it when there is no live Activity or the Activity is
     * finishing.
     */
    public void runOnUiThread(Runnable runnable) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(runnable);
    }

    public void addActivityEventListeners(ActivityEventListener activityEventListener) {
        if (activityEventListener != null) {
            mActivityEventListeners.add(activityEventListener);
        }
    }

    public void addLifecycleEventListener(LifecycleEventListener lifecycleEventListener) {
        if (lifecycleEventListener != null) mLifecycleEventListeners.add(lifecycleEventListener);
    }

    @NonNull
    public NativeComponentManager getComponentManager() {
        return mNativeComponentManager;
    }

    public ContainerInstance getContainerInstance() {
        return mContainerInstance;
    }

    public @NonNull
    JSComponentManager getJSComponentManager() {
        return mJSComponentManager;
    }

    public PageStatus getPageStatus() {
        return mPageStatus;
    }

    public String getPageTag() {
        return mPageTag;
    }

    /**
     * Only stores the activity; the page status stays ON_LOAD until the first resume.
     */
    public void onHostCreate(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    public void removeActivityEventListeners(ActivityEventListener activityEventListener) {
        if (activityEventListener != null) {
            mActivityEventListeners.remove(activityEventListener);
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener lifecycleEventListener) {
        if (lifecycleEventListener != null) mLifecycleEventListeners.remove(lifecycleEventListener);
    }

    public void setActivityLaunchInterceptor(ActivityLaunchInterceptor activityLaunchInterceptor) {
        mActivityLaunchInterceptor = new WeakReference<>(activityLaunchInterceptor);
    }

    public void setPageTag(String pageTag) {
        mPageTag = pageTag;
    }

    public void setPermissionAwareInterceptor(PermissionAwareInterceptor permissionAwareInterceptor) {
        mPermissionAwareInterceptor = new WeakReference<>(permissionAwareInterceptor);
    }
}
