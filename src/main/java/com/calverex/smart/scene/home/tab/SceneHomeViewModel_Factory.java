package com.calverex.smart.scene.home.tab;

import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase;
import com.calverex.smart.scene.core.domain.home.CheckHasNewSceneLogUseCase;
import com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase;
import com.calverex.smart.scene.core.domain.home.LoadGuideShownConfig;
import com.calverex.smart.scene.core.domain.home.LoadIsSceneListEmpty;
import com.calverex.smart.scene.core.domain.home.LoadSceneTabIconMore;
import com.calverex.smart.scene.core.domain.home.LoadSceneTabUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase;
import com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase;
import com.calverex.smart.scene.core.domain.home.WriteGuideShownConfig;
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger's construction of SceneHomeViewModel: the constructor arguments in the order the view
 * model declares them. Member injection (the guide banner use case) follows in
 * SceneHomeViewModel_MembersInjector.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SceneHomeViewModel_Factory {

    private SceneHomeViewModel_Factory() {
    }

    public static SceneHomeViewModel newInstance(RefreshNormalListUseCase refreshNormalListUseCase,
                                                 RefreshUnifiedRecommendListUseCase refreshUnifiedRecommendListUseCase,
                                                 SwitchDbAutomationUseCase switchDbAutomationUseCase,
                                                 DeleteDbSceneUseCase deleteDbSceneUseCase,
                                                 LoadSceneDetailUseCase loadSceneDetailUseCase,
                                                 LoadSceneTabUseCase loadSceneTabUseCase,
                                                 LoadGuideShownConfig loadGuideShownConfig,
                                                 WriteGuideShownConfig writeGuideShownConfig,
                                                 LoadIsSceneListEmpty loadIsSceneListEmpty,
                                                 LoadSceneTabIconMore loadSceneTabIconMore,
                                                 ISceneService sceneService,
                                                 CheckHasNewSceneLogUseCase checkHasNewSceneLogUsecase) {
        return new SceneHomeViewModel(refreshNormalListUseCase, refreshUnifiedRecommendListUseCase,
                switchDbAutomationUseCase, deleteDbSceneUseCase, loadSceneDetailUseCase, loadSceneTabUseCase,
                loadGuideShownConfig, writeGuideShownConfig, loadIsSceneListEmpty, loadSceneTabIconMore,
                sceneService, checkHasNewSceneLogUsecase);
    }
}
