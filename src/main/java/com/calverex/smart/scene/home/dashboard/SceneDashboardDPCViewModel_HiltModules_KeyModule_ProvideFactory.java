/*
 * Exposes the dashboard view-model key from KeyModule as a Factory of String. get and the static
 * provide both fetch the string from KeyModule.provide and reject null. create returns one shared
 * instance that InstanceHolder holds.
 */
package com.calverex.smart.scene.home.dashboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SceneDashboardDPCViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SceneDashboardDPCViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SceneDashboardDPCViewModel_HiltModules.KeyModule.provide();
    // Stops at once with a NullPointerException carrying this message if the key provider returns
    // null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  // The JVM initializes this holder only on the first call to create, so the shared instance is
  // built lazily and only once, even across threads.
  public static final class InstanceHolder {
    private static final SceneDashboardDPCViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SceneDashboardDPCViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
