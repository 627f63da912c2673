package com.calverex.smart.scene.home.tab;

import com.calverex.smart.scene.core.domain.home.LoadGuideBannerSceneUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/** Dagger's field injection of SceneHomeViewModel: its @Inject lateinit use case. */
@QualifierMetadata
@DaggerGenerated
public final class SceneHomeViewModel_MembersInjector {

    private SceneHomeViewModel_MembersInjector() {
    }

    @InjectedFieldSignature("com.calverex.smart.scene.home.tab.SceneHomeViewModel.loadGuideBannerSceneUseCase")
    public static void injectLoadGuideBannerSceneUseCase(SceneHomeViewModel instance,
                                                         LoadGuideBannerSceneUseCase loadGuideBannerSceneUseCase) {
        instance.loadGuideBannerSceneUseCase = loadGuideBannerSceneUseCase;
    }
}
