/*
 * Supplies the KeyModule key string to Dagger through a single shared factory object. get and the
 * static provide both return KeyModule.provide after a null check.
 */
package com.calverex.smart.scene.home.manual;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManualListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ManualListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised only on first access, so the single instance is created
    // lazily, and only once, when that class loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String s = ManualListViewModel_HiltModules.KeyModule.provide();
    // Fails fast with this message if the provider method ever returns null.
    Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
    return s;
  }

  public static final class InstanceHolder {
    private static final ManualListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
