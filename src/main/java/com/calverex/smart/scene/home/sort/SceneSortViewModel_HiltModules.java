/*
 * Registers SceneSortViewModel with Hilt's ViewModel machinery in the activity-retained component.
 * One module maps the class name to the ViewModel binding, and the other adds that same name to
 * the set of known keys.
 */
package com.calverex.smart.scene.home.sort;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
        topLevelClass = SceneSortViewModel.class
)
public final class SceneSortViewModel_HiltModules {
    private SceneSortViewModel_HiltModules() {
    }

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        // The map key and the string KeyModule adds to the key set are the same literal; changing
        // one without the other breaks their pairing.
        @Binds
        @IntoMap
        @StringKey("com.calverex.smart.scene.home.sort.SceneSortViewModel")
        @HiltViewModelMap
        public abstract ViewModel binds(SceneSortViewModel vm);
    }

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String provide() {
            return "com.calverex.smart.scene.home.sort.SceneSortViewModel";
        }
    }
}
