/*
 * Supplies the string key under which SceneExtensionInfoViewModel is registered, taking it from
 * KeyModule.provide and rejecting a null result. create hands out one shared factory instance.
 */
package com.calverex.smart.scene.construct.extension;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SceneExtensionInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SceneExtensionInfoViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // InstanceHolder's static field is initialized on first access, so the single stateless
    // factory is created lazily and reused.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SceneExtensionInfoViewModel_HiltModules.KeyModule.provide();
    // A null key throws NullPointerException with this message instead of reaching the key set.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final SceneExtensionInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SceneExtensionInfoViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
