package com.calverex.smart.scene.recommend.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules that register RecommendListViewModel so Hilt's view model factory can look it up.
 */
@OriginatingElement(topLevelClass = RecommendListViewModel.class)
public final class RecommendListViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    @dagger.Module
    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * Puts the view model into Hilt's view model map, so the default factory can create it.
         */
        @HiltViewModelMap
        @IntoMap
        @Binds
        @StringKey("com.calverex.smart.scene.recommend.list.RecommendListViewModel")
        public abstract ViewModel binds(RecommendListViewModel recommendListViewModel);
    }

    @InstallIn(ActivityRetainedComponent.class)
    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        @Provides
        @IntoSet
        public static String provide() {
            // The key is the view model's fully qualified class name and must stay equal to it.
            return "com.calverex.smart.scene.recommend.list.RecommendListViewModel";
        }
    }

    private RecommendListViewModel_HiltModules() {
    }
}
