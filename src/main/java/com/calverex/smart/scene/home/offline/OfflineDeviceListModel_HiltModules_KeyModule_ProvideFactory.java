/*
 * Supplies the offline device list key string from KeyModule to Dagger through one shared,
 * stateless factory object. Both get and the static provide return that string after a null check.
 */
package com.calverex.smart.scene.home.offline;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OfflineDeviceListModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OfflineDeviceListModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance held in InstanceHolder, created when that class first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = OfflineDeviceListModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if KeyModule.provide returns null.
    Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
    return s;
  }

  public static final class InstanceHolder {
    private static final OfflineDeviceListModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineDeviceListModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
