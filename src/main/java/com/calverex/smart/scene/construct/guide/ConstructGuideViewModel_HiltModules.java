package com.calverex.smart.scene.construct.guide;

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

/**
 * Houses the Hilt modules for this HiltViewModel:
 *
 *  <ul>
 *      <li>BindsModule: Binds the HiltViewModel into the view model map.</li>
 *      <li>KeyModule: Provides the key used to identify the HiltViewModel in that map.</li>
 *  </ul>
 */
@OriginatingElement(
    topLevelClass = ConstructGuideViewModel.class
)
public final class ConstructGuideViewModel_HiltModules {
  private ConstructGuideViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must equal the view model's fully qualified class name and match
     * KeyModule.provide(). Hilt looks the view model up by this key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.calverex.smart.scene.construct.guide.ConstructGuideViewModel")
    public abstract ViewModel binds(ConstructGuideViewModel vm);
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
      return "com.calverex.smart.scene.construct.guide.ConstructGuideViewModel";
    }
  }
}
