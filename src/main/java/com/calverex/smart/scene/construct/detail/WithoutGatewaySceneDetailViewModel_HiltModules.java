/*
 * Registers WithoutGatewaySceneDetailViewModel with Hilt's view model lookup in
 * ActivityRetainedComponent through two modules sharing one string key, the class's fully
 * qualified name. BindsModule puts the view model into a String-keyed ViewModel map, and KeyModule
 * adds the same string to a key set. Both literals must stay identical.
 */
package com.calverex.smart.scene.construct.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = WithoutGatewaySceneDetailViewModel.class
)
public final class WithoutGatewaySceneDetailViewModel_HiltModules {
  private WithoutGatewaySceneDetailViewModel_HiltModules() {  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {  }

    /**
     * Binds maps the key to the existing WithoutGatewaySceneDetailViewModel binding, typed as
     * ViewModel, and adds no construction code.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel")
    public abstract ViewModel binds(WithoutGatewaySceneDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {  }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel";
    }
  }
}
