/*
 * Base activity that connects ConstructGuideActivity to Hilt. Construction registers a
 * context-available listener that runs a one-time member injection through a lazily created
 * activity component manager. onCreate then picks up the saved-state holder for view models when
 * the application exposes Hilt components, and onDestroy clears that holder. View model lookups go
 * through Hilt's activity factory, which wraps the superclass default.
 */
package com.calverex.smart.scene.construct.guide;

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

public abstract class Hilt_ConstructGuideActivity extends SceneBaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
   * checks it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject so that repeated context-available callbacks or direct calls inject only once.
   */
  private boolean injected = false;

  public Hilt_ConstructGuideActivity() {
    super();
    _initHiltInternal();
  }

  /**
   * Initializes the SavedStateHandleHolder when the application provides Hilt components.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder holder = activityComponentManager().getSavedStateHandleHolder();
      this.savedStateHandleHolder = holder;
      // Extras are supplied only when the holder reports itself invalid, so a holder that already
      // carries extras keeps them.
      if (holder.isInvalid()) {
        holder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return activityComponentManager();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects dependencies as soon as a context is available.
   */
  private void _initHiltInternal() {
    // Injection is deferred to the context-available callback instead of running in the
    // constructor itself.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public void inject() {
    if (injected) {
      return;
    }
    // The flag is set before injecting, so an exception during injection still leaves it true and
    // later calls return early. The cast requires this object to be a ConstructGuideActivity.
    injected = true;
    ((ConstructGuideActivity_GeneratedInjector) this.generatedComponent()).injectConstructGuideActivity((ConstructGuideActivity) this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass default factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate runs first, so holder setup happens after the base activity has been created.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  // Lazily creates the component manager using double-checked locking.
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder skipped setup, in which case there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
