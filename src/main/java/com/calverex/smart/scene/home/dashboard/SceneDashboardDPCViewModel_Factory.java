/*
 * Builds SceneDashboardDPCViewModel instances from eleven providers: ten domain or delegate
 * objects and one coroutine dispatcher. The constructor, or the static create that forwards to it,
 * stores the providers without touching them. get resolves every provider in declaration order and
 * hands the results to newInstance. newInstance passes them unchanged, in the same order, to the
 * view-model constructor. The final provider fields are the only state, so one factory can be
 * reused for many get calls. Whether two view models share a dependency instance depends on how
 * each provider is bound, not on this class.
 */
package com.calverex.smart.scene.home.dashboard;

import com.calverex.smart.scene.core.domain.home.LoadDashboardNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendConfig;
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.WriteDashboardRecommendConfig;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implements Factory so callers obtain the dashboard view model through get, without knowing how
 * its eleven constructor arguments are supplied.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SceneDashboardDPCViewModel_Factory implements Factory<SceneDashboardDPCViewModel> {
  // Each dependency is kept as a Provider, so looking it up or creating it waits until get. Every
  // field is final and assigned exactly once in the constructor.
  private final Provider<LoadDashboardNormalManualListUseCase> loadDashboardNormalManualListUseCaseProvider;

  private final Provider<RefreshNormalListByTypeUseCase> refreshNormalListByTypeUseCaseProvider;

  private final Provider<LoadDashboardRecommendUseCase> loadDashboardRecommendUseCaseProvider;

  private final Provider<UnlikeRecommendUseCase> unlikeRecommendUseCaseProvider;

  private final Provider<UnifiedDislikeRecommendUseCase> unifiedDislikeRecommendUseCaseProvider;

  private final Provider<LoadDashboardRecommendConfig> loadDashboardRecommendConfigProvider;

  private final Provider<RefreshRecommendListUseCase> refreshRecommendListUseCaseProvider;

  private final Provider<RefreshUnifiedRecommendListUseCase> refreshUnifiedRecommendListUseCaseProvider;

  private final Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider;

  private final Provider<WriteDashboardRecommendConfig> writeDashboardRecommendConfigProvider;

  // Which dispatcher this provider returns is decided where it is bound. This class only forwards
  // it as the last constructor argument, named ioDispatcher.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Parameters arrive in the order that get later passes their values to newInstance. No provider
  // is null-checked here, so a null one only fails when get dereferences it. Because all eleven
  // types differ, putting two of them in the wrong place fails to compile rather than miswiring
  // silently.
  public SceneDashboardDPCViewModel_Factory(
      Provider<LoadDashboardNormalManualListUseCase> loadDashboardNormalManualListUseCaseProvider,
      Provider<RefreshNormalListByTypeUseCase> refreshNormalListByTypeUseCaseProvider,
      Provider<LoadDashboardRecommendUseCase> loadDashboardRecommendUseCaseProvider,
      Provider<UnlikeRecommendUseCase> unlikeRecommendUseCaseProvider,
      Provider<UnifiedDislikeRecommendUseCase> unifiedDislikeRecommendUseCaseProvider,
      Provider<LoadDashboardRecommendConfig> loadDashboardRecommendConfigProvider,
      Provider<RefreshRecommendListUseCase> refreshRecommendListUseCaseProvider,
      Provider<RefreshUnifiedRecommendListUseCase> refreshUnifiedRecommendListUseCaseProvider,
      Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider,
      Provider<WriteDashboardRecommendConfig> writeDashboardRecommendConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.loadDashboardNormalManualListUseCaseProvider = loadDashboardNormalManualListUseCaseProvider;
    this.refreshNormalListByTypeUseCaseProvider = refreshNormalListByTypeUseCaseProvider;
    this.loadDashboardRecommendUseCaseProvider = loadDashboardRecommendUseCaseProvider;
    this.unlikeRecommendUseCaseProvider = unlikeRecommendUseCaseProvider;
    this.unifiedDislikeRecommendUseCaseProvider = unifiedDislikeRecommendUseCaseProvider;
    this.loadDashboardRecommendConfigProvider = loadDashboardRecommendConfigProvider;
    this.refreshRecommendListUseCaseProvider = refreshRecommendListUseCaseProvider;
    this.refreshUnifiedRecommendListUseCaseProvider = refreshUnifiedRecommendListUseCaseProvider;
    this.sceneOperateViewModelDelegateProvider = sceneOperateViewModelDelegateProvider;
    this.writeDashboardRecommendConfigProvider = writeDashboardRecommendConfigProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Calls get on all eleven providers from left to right before constructing anything. An
  // exception from any one stops construction and reaches the caller, and providers already called
  // are not undone. Each call produces a new view model from freshly requested values.
  @Override
  public SceneDashboardDPCViewModel get() {
    return newInstance(loadDashboardNormalManualListUseCaseProvider.get(), refreshNormalListByTypeUseCaseProvider.get(), loadDashboardRecommendUseCaseProvider.get(), unlikeRecommendUseCaseProvider.get(), unifiedDislikeRecommendUseCaseProvider.get(), loadDashboardRecommendConfigProvider.get(), refreshRecommendListUseCaseProvider.get(), refreshUnifiedRecommendListUseCaseProvider.get(), sceneOperateViewModelDelegateProvider.get(), writeDashboardRecommendConfigProvider.get(), ioDispatcherProvider.get());
  }

  // Static creation point that only forwards to the constructor, so its parameter order must stay
  // in step with the constructor's.
  public static SceneDashboardDPCViewModel_Factory create(
      Provider<LoadDashboardNormalManualListUseCase> loadDashboardNormalManualListUseCaseProvider,
      Provider<RefreshNormalListByTypeUseCase> refreshNormalListByTypeUseCaseProvider,
      Provider<LoadDashboardRecommendUseCase> loadDashboardRecommendUseCaseProvider,
      Provider<UnlikeRecommendUseCase> unlikeRecommendUseCaseProvider,
      Provider<UnifiedDislikeRecommendUseCase> unifiedDislikeRecommendUseCaseProvider,
      Provider<LoadDashboardRecommendConfig> loadDashboardRecommendConfigProvider,
      Provider<RefreshRecommendListUseCase> refreshRecommendListUseCaseProvider,
      Provider<RefreshUnifiedRecommendListUseCase> refreshUnifiedRecommendListUseCaseProvider,
      Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider,
      Provider<WriteDashboardRecommendConfig> writeDashboardRecommendConfigProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SceneDashboardDPCViewModel_Factory(loadDashboardNormalManualListUseCaseProvider, refreshNormalListByTypeUseCaseProvider, loadDashboardRecommendUseCaseProvider, unlikeRecommendUseCaseProvider, unifiedDislikeRecommendUseCaseProvider, loadDashboardRecommendConfigProvider, refreshRecommendListUseCaseProvider, refreshUnifiedRecommendListUseCaseProvider, sceneOperateViewModelDelegateProvider, writeDashboardRecommendConfigProvider, ioDispatcherProvider);
  }

  // Builds the view model directly from values that are already resolved, with no providers
  // involved. Each argument reaches the constructor unchanged and in the same position, so
  // changing the view-model constructor's parameters means changing this method, the constructor,
  // create and get together.
  public static SceneDashboardDPCViewModel newInstance(
      LoadDashboardNormalManualListUseCase loadDashboardNormalManualListUseCase,
      RefreshNormalListByTypeUseCase refreshNormalListByTypeUseCase,
      LoadDashboardRecommendUseCase loadDashboardRecommendUseCase,
      UnlikeRecommendUseCase unlikeRecommendUseCase,
      UnifiedDislikeRecommendUseCase unifiedDislikeRecommendUseCase,
      LoadDashboardRecommendConfig loadDashboardRecommendConfig,
      RefreshRecommendListUseCase refreshRecommendListUseCase,
      RefreshUnifiedRecommendListUseCase refreshUnifiedRecommendListUseCase,
      SceneOperateViewModelDelegate sceneOperateViewModelDelegate,
      WriteDashboardRecommendConfig writeDashboardRecommendConfig,
      CoroutineDispatcher ioDispatcher) {
    return new SceneDashboardDPCViewModel(loadDashboardNormalManualListUseCase, refreshNormalListByTypeUseCase, loadDashboardRecommendUseCase, unlikeRecommendUseCase, unifiedDislikeRecommendUseCase, loadDashboardRecommendConfig, refreshRecommendListUseCase, refreshUnifiedRecommendListUseCase, sceneOperateViewModelDelegate, writeDashboardRecommendConfig, ioDispatcher);
  }
}
