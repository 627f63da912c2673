/*
 * Provider for the SceneSortViewModel key string: it reads the value from KeyModule.provide,
 * rejects null, and is exposed as one shared instance.
 */
package com.calverex.smart.scene.home.sort;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SceneSortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    public static String provide() {
        String key = SceneSortViewModel_HiltModules.KeyModule.provide();
        // Fails fast with NullPointerException if the module method ever returns null, since the
        // binding is not declared nullable.
        Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    public static SceneSortViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return SceneSortViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the shared instance until create is first called, relying
     * on class initialization for thread safety.
     */
    public static final class InstanceHolder {
        private static final SceneSortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SceneSortViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
