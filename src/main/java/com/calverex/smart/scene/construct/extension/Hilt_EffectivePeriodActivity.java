/*
 * Hilt base class for EffectivePeriodActivity, built on SceneBaseActivity. The constructor
 * registers a context-available listener that performs field injection once. The component manager
 * is created lazily with double-checked locking and is shared by injection, generatedComponent()
 * and the saved-state holder setup. onCreate fetches the SavedStateHandleHolder after
 * super.onCreate, and onDestroy clears it.
 */
package com.calverex.smart.scene.construct.extension;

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

public abstract class Hilt_EffectivePeriodActivity extends SceneBaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile so that a fully built manager published by one thread is visible to the
     * unlocked first read in componentManager_2 on other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays null when the application is not a GeneratedComponentManager; onDestroy checks for
     * that.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Guards inject() so the injector runs at most once for this activity, even if inject is
     * called again.
     */
    private boolean injected = false;

    public Hilt_EffectivePeriodActivity() {
        _initHiltInternal();
    }

    private void initSavedStateHandleHolder() {
        // Only an application backed by a Hilt component supplies a holder. Otherwise nothing is
        // fetched and the field remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder b2 = componentManager_2().getSavedStateHandleHolder();
            this.savedStateHandleHolder = b2;
            // When the holder reports itself invalid, it is given this activity's default
            // view-model creation extras.
            if (b2.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager_2().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {
        return componentManager_2();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models requested by this activity are built
        // through Hilt, with the default factory kept as the fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_EffectivePeriodActivity.this.inject();
            }
        });
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injector call, so a re-entrant call during injection returns
        // early instead of injecting twice.
        this.injected = true;
        ((EffectivePeriodActivity_GeneratedInjector) generatedComponent()).injectEffectivePeriodActivity((EffectivePeriodActivity) this);
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context-available listener has already
        // triggered injection.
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

    public final ActivityComponentManager componentManager_2() {
        // The first check skips locking once the manager exists. The second check, inside the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
