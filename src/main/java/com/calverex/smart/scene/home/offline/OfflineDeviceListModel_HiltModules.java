/*
 * Registers OfflineDeviceListModel with Hilt. BindsModule binds it into the view model map within
 * ViewModelComponent under its package-qualified name. KeyModule contributes that same name to the
 * key set in ActivityRetainedComponent.
 */
package com.calverex.smart.scene.home.offline;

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
    topLevelClass = OfflineDeviceListModel.class
)
public final class OfflineDeviceListModel_HiltModules {
  private OfflineDeviceListModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binding to ViewModel lets Hilt's view model map hand out this instance when it is asked for
     * by the map key.
     */
    @Binds
    @IntoMap
    @StringKey("com.calverex.smart.scene.home.offline.OfflineDeviceListModel")
    @HiltViewModelMap
    public abstract ViewModel binds(OfflineDeviceListModel vm);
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
      // Must stay identical to the StringKey in BindsModule, or the key set entry and the map
      // entry no longer line up.
      return "com.calverex.smart.scene.home.offline.OfflineDeviceListModel";
    }
  }
}
