/*
 * Adds Hilt injection to DeviceConditionDetailActivity, the subclass that inject casts this to, on
 * top of SceneBaseActivity. A listener registered in the constructor triggers a single injection
 * when a context becomes available, using the component of a lazily created
 * ActivityComponentManager. The same manager supplies the SavedStateHandleHolder bound in onCreate
 * and cleared in onDestroy, and the ViewModel factory is wrapped by Hilt.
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

public abstract class Hilt_DeviceConditionDetailActivity extends SceneBaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that the double-checked lazy initialisation in getComponentManager publishes a
     * completely constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Stays true after the first injection, making any later inject call a no-op.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DeviceConditionDetailActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Hooks injection to the context-available callback, so it happens once the activity has a
        // context and before code relying on injected fields.
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        // The holder exists only when the Application is a Hilt component host; in any other case
        // the field remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // For an invalid holder, the default ViewModel creation extras are set so it can later
            // create SavedStateHandles.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((DeviceConditionDetailActivity_GeneratedInjector) generatedComponent()).injectDeviceConditionDetailActivity((DeviceConditionDetailActivity) this);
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
        // Checked once without the lock for speed, then again inside it, so concurrent first calls
        // still create only one manager.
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
                Hilt_DeviceConditionDetailActivity.this.inject();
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
        // Lets Hilt create its annotated ViewModels while falling back to the superclass factory
        // for every other ViewModel.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
