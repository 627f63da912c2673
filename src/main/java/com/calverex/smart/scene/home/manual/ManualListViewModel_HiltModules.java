/*
 * Registers ManualListViewModel with Hilt in two halves. BindsModule puts the view model into
 * Hilt's view model map inside ViewModelComponent. KeyModule adds the matching key to a key set in
 * ActivityRetainedComponent.
 */
package com.calverex.smart.scene.home.manual;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = ManualListViewModel.class
)
public final class ManualListViewModel_HiltModules {
  private ManualListViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key string is the package plus class name, and it must equal the string KeyModule
     * returns for the view model to be found.
     */
    @Binds
    @IntoMap
    @StringKey("com.calverex.smart.scene.home.manual.ManualListViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ManualListViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.calverex.smart.scene.home.manual.ManualListViewModel";
    }
  }
}
