/*
 * Sets up Hilt injection for DeviceCalTypeActivity on top of SceneBaseActivity; inject casts this
 * to that subclass. The constructor registers a context-available listener that injects once
 * through the component from a lazily created ActivityComponentManager. onCreate then reads the
 * SavedStateHandleHolder from that manager, onDestroy clears it, and the default ViewModel factory
 * is routed through Hilt.
 */
package com.calverex.smart.scene.device.datapoint.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.calverex.smart.scene.business.SceneBaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DeviceCalTypeActivity extends SceneBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, paired with the lock below, so that a manager published by one thread is seen
     * fully built by others.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Set before the injector call, so a second context-available callback returns early instead
     * of injecting again.
     */
    private boolean injected;

    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DeviceCalTypeActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Injection is tied to the context-available event rather than to onCreate, so fields are
        // filled as soon as a context exists.
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        // Without a Hilt-hosting Application no holder is fetched, leaving savedStateHandleHolder
        // null; onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // A holder reported invalid lacks creation extras, so the activity's default ViewModel
            // creation extras are supplied to it.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DeviceCalTypeActivity_GeneratedInjector) generatedComponent()).injectDeviceCalTypeActivity((DeviceCalTypeActivity) this);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // First check skips the lock once the manager exists; the check repeated under the lock
        // ensures only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_DeviceCalTypeActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory handles Hilt ViewModels and delegates any other ViewModel to the
        // superclass factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
