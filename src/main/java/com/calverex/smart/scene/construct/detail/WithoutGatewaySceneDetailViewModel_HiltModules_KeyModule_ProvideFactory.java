/*
 * Wraps KeyModule.provide() as a Dagger Factory of String that returns the view model's key.
 * create() hands out one shared instance held in InstanceHolder, which the JVM initializes on
 * first access to that class. provide() checks the key and throws NullPointerException with the
 * given message if it is null.
 */
package com.calverex.smart.scene.construct.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = WithoutGatewaySceneDetailViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {  }
  }
}
