package com.calverex.smart.scene.home.device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Objects;

/**
 * Factory for the view model key string. It holds no state, so create() always returns one shared
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceScenesVieModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    /**
     * Holder idiom: INSTANCE is built lazily and thread-safely the first time create() touches
     * this class.
     */
    public static final class InstanceHolder {
        private static final DeviceScenesVieModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceScenesVieModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static DeviceScenesVieModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String s = DeviceScenesVieModel_HiltModules.KeyModule.provide();
        // A null key fails here with NullPointerException instead of being injected.
        Objects.requireNonNull(s, "Cannot return null from a non-@Nullable @Provides method");
        return s;
    }

    @Override
    public String get() {
        return provide();
    }
}
