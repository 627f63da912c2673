/*
 * Registers SceneDashboardDPCViewModel with Hilt's view-model lookup in two halves that share one
 * class-name string. BindsModule, installed in the view-model component, places the view model in
 * the ViewModel map under that string. KeyModule, installed in the singleton component, adds the
 * same string to the key set. The strings must stay identical, or the key will not find its map
 * entry.
 */
package com.calverex.smart.scene.home.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = SceneDashboardDPCViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.static.field.uninitialized"
})
public final class SceneDashboardDPCViewModel_HiltModules {
  private SceneDashboardDPCViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel")
    public abstract ViewModel binds(SceneDashboardDPCViewModel vm);
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the key set and the map will disagree.
      return "com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel";
    }
  }
}
