/*
 * Exposes the key string from KeyModule as a Factory of String. get and the static provide both
 * read the string from KeyModule.provide and reject null. create returns one shared instance that
 * InstanceHolder holds.
 */
package com.calverex.smart.scene.home.automation;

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
public final class AutomationListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AutomationListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = AutomationListViewModel_HiltModules.KeyModule.provide();
    // Stops at once with a NullPointerException carrying this message if the key provider ever
    // returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  // The JVM initializes this holder class only when create first touches it, so the single
  // instance is built lazily and only once, even across threads.
  public static final class InstanceHolder {
    private static final AutomationListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutomationListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
