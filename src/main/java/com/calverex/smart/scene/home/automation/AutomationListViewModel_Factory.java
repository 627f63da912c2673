/*
 * Builds AutomationListViewModel instances by holding one Provider for each of the seven
 * constructor dependencies and resolving them only when get is called. create wraps the seven
 * providers in a new factory. get then pulls a value from each provider and passes all of them to
 * newInstance, which calls the view-model constructor with the same parameters in the same order.
 * The final provider fields are the only state, so one factory can serve many get calls. Whether
 * those calls share dependency instances is decided by the providers, not here.
 */
package com.calverex.smart.scene.home.automation;

import com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty;
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Implements Factory so the dependency graph can ask for a view model through get without knowing
 * how its constructor arguments are obtained.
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
public final class AutomationListViewModel_Factory implements Factory<AutomationListViewModel> {
  // Providers are stored in place of their values, so no dependency is created or looked up until
  // get runs. All seven fields are final and set exactly once in the constructor.
  private final Provider<LoadNormalAutomationListUseCase> loadNormalAutomationListUseCaseProvider;

  private final Provider<LoadNormalAutomationSelectListUseCase> loadNormalAutomationSelectListUseCaseProvider;

  private final Provider<LoadNormalAutomationListUseCaseFromRemote> loadNormalAutomationListUseCaseFromRemoteProvider;

  private final Provider<LoadInvalidAutomationListUseCase> loadInvalidAutomationListUseCaseProvider;

  private final Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider;

  private final Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider;

  private final Provider<WriteSceneListIsEmpty> writeSceneListIsEmptyProvider;

  // Takes the providers in the order that get passes their values to newInstance. None are
  // null-checked here, so a null provider would only fail later, when get dereferences it.
  public AutomationListViewModel_Factory(
      Provider<LoadNormalAutomationListUseCase> loadNormalAutomationListUseCaseProvider,
      Provider<LoadNormalAutomationSelectListUseCase> loadNormalAutomationSelectListUseCaseProvider,
      Provider<LoadNormalAutomationListUseCaseFromRemote> loadNormalAutomationListUseCaseFromRemoteProvider,
      Provider<LoadInvalidAutomationListUseCase> loadInvalidAutomationListUseCaseProvider,
      Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider,
      Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider,
      Provider<WriteSceneListIsEmpty> writeSceneListIsEmptyProvider) {
    this.loadNormalAutomationListUseCaseProvider = loadNormalAutomationListUseCaseProvider;
    this.loadNormalAutomationSelectListUseCaseProvider = loadNormalAutomationSelectListUseCaseProvider;
    this.loadNormalAutomationListUseCaseFromRemoteProvider = loadNormalAutomationListUseCaseFromRemoteProvider;
    this.loadInvalidAutomationListUseCaseProvider = loadInvalidAutomationListUseCaseProvider;
    this.loadRecommendListUseCaseProvider = loadRecommendListUseCaseProvider;
    this.sceneOperateViewModelDelegateProvider = sceneOperateViewModelDelegateProvider;
    this.writeSceneListIsEmptyProvider = writeSceneListIsEmptyProvider;
  }

  // Calls get on every provider from left to right before anything is built. If any provider
  // throws, no view model is created and the exception reaches the caller. Each call builds a new
  // view model from freshly requested values.
  @Override
  public AutomationListViewModel get() {
    return newInstance(loadNormalAutomationListUseCaseProvider.get(), loadNormalAutomationSelectListUseCaseProvider.get(), loadNormalAutomationListUseCaseFromRemoteProvider.get(), loadInvalidAutomationListUseCaseProvider.get(), loadRecommendListUseCaseProvider.get(), sceneOperateViewModelDelegateProvider.get(), writeSceneListIsEmptyProvider.get());
  }

  // Static creation point used to wire this factory in. It only forwards to the constructor, so
  // its parameter order must match the constructor's.
  public static AutomationListViewModel_Factory create(
      Provider<LoadNormalAutomationListUseCase> loadNormalAutomationListUseCaseProvider,
      Provider<LoadNormalAutomationSelectListUseCase> loadNormalAutomationSelectListUseCaseProvider,
      Provider<LoadNormalAutomationListUseCaseFromRemote> loadNormalAutomationListUseCaseFromRemoteProvider,
      Provider<LoadInvalidAutomationListUseCase> loadInvalidAutomationListUseCaseProvider,
      Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider,
      Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider,
      Provider<WriteSceneListIsEmpty> writeSceneListIsEmptyProvider) {
    return new AutomationListViewModel_Factory(loadNormalAutomationListUseCaseProvider, loadNormalAutomationSelectListUseCaseProvider, loadNormalAutomationListUseCaseFromRemoteProvider, loadInvalidAutomationListUseCaseProvider, loadRecommendListUseCaseProvider, sceneOperateViewModelDelegateProvider, writeSceneListIsEmptyProvider);
  }

  // Builds the view model from dependencies that are already resolved, with no providers involved.
  // Each argument goes to the constructor unchanged and in the same position.
  public static AutomationListViewModel newInstance(
      LoadNormalAutomationListUseCase loadNormalAutomationList,
      LoadNormalAutomationSelectListUseCase loadNormalAutomationSelectListUseCase,
      LoadNormalAutomationListUseCaseFromRemote loadNormalAutomationListUseCaseFromRemote,
      LoadInvalidAutomationListUseCase loadInvalidAutomationListUseCase,
      LoadRecommendListUseCase loadRecommendListUseCase,
      SceneOperateViewModelDelegate sceneOperateViewModelDelegate,
      WriteSceneListIsEmpty writeSceneListIsEmpty) {
    return new AutomationListViewModel(loadNormalAutomationList, loadNormalAutomationSelectListUseCase, loadNormalAutomationListUseCaseFromRemote, loadInvalidAutomationListUseCase, loadRecommendListUseCase, sceneOperateViewModelDelegate, writeSceneListIsEmpty);
  }
}
