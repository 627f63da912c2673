/*
 * Builds ManualListViewModel instances for Dagger from seven injected providers. The constructor
 * or create stores the providers. get then asks each provider for a value and hands all seven to
 * newInstance, which calls the view model constructor. newInstance can also be called directly
 * with ready-made use cases, without going through the providers. get, create and newInstance all
 * pass arguments in the view model constructor's parameter order, so a parameter added or
 * reordered there must be mirrored in all three places.
 */
package com.calverex.smart.scene.home.manual;

import com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty;
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManualListViewModel_Factory implements Factory<ManualListViewModel> {
  /**
   * Each field holds a provider rather than a value, so the dependency is resolved only when get
   * runs, not when the factory is built.
   */
  private final Provider<LoadNormalManualListUseCase> loadNormalManualListUseCaseProvider;

  private final Provider<LoadNormalManualSelectListUseCase> loadNormalManualSelectListUseCaseProvider;

  private final Provider<LoadNormalManualListUseCaseFromRemote> loadNormalManualListUseCaseFromRemoteProvider;

  private final Provider<LoadInvalidManualListUseCase> loadInvalidManualListUseCaseProvider;

  private final Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider;

  private final Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider;

  private final Provider<WriteSceneListIsEmpty> writeSceneListIsEmptyProvider;

  public ManualListViewModel_Factory(
      Provider<LoadNormalManualListUseCase> loadNormalManualListUseCaseProvider,
      Provider<LoadNormalManualSelectListUseCase> loadNormalManualSelectListUseCaseProvider,
      Provider<LoadNormalManualListUseCaseFromRemote> loadNormalManualListUseCaseFromRemoteProvider,
      Provider<LoadInvalidManualListUseCase> loadInvalidManualListUseCaseProvider,
      Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider,
      Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider,
      Provider<WriteSceneListIsEmpty> writeSceneListIsEmptyProvider) {
    // Providers are stored as given, with no null checks; a null provider only fails later, with a
    // NullPointerException inside get.
    this.loadNormalManualListUseCaseProvider = loadNormalManualListUseCaseProvider;
    this.loadNormalManualSelectListUseCaseProvider = loadNormalManualSelectListUseCaseProvider;
    this.loadNormalManualListUseCaseFromRemoteProvider = loadNormalManualListUseCaseFromRemoteProvider;
    this.loadInvalidManualListUseCaseProvider = loadInvalidManualListUseCaseProvider;
    this.sceneOperateViewModelDelegateProvider = sceneOperateViewModelDelegateProvider;
    this.loadRecommendListUseCaseProvider = loadRecommendListUseCaseProvider;
    this.writeSceneListIsEmptyProvider = writeSceneListIsEmptyProvider;
  }

  @Override
  public ManualListViewModel get() {
    // Nothing is cached here: every call to get builds a new view model and calls get on every
    // provider again. Whether use cases are shared between view models therefore depends on each
    // provider's own scope. Providers are asked in field order, from the normal manual list use
    // case through to the empty-list writer.
    return newInstance(loadNormalManualListUseCaseProvider.get(), loadNormalManualSelectListUseCaseProvider.get(), loadNormalManualListUseCaseFromRemoteProvider.get(), loadInvalidManualListUseCaseProvider.get(), sceneOperateViewModelDelegateProvider.get(), loadRecommendListUseCaseProvider.get(), writeSceneListIsEmptyProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it only forwards the seven providers in
   * the same order.
   */
  public static ManualListViewModel_Factory create(
      Provider<LoadNormalManualListUseCase> loadNormalManualListUseCaseProvider,
      Provider<LoadNormalManualSelectListUseCase> loadNormalManualSelectListUseCaseProvider,
      Provider<LoadNormalManualListUseCaseFromRemote> loadNormalManualListUseCaseFromRemoteProvider,
      Provider<LoadInvalidManualListUseCase> loadInvalidManualListUseCaseProvider,
      Provider<SceneOperateViewModelDelegate> sceneOperateViewModelDelegateProvider,
      Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider,
      Provider<WriteSceneListIsEmpty> writeSceneListIsEmptyProvider) {
    return new ManualListViewModel_Factory(loadNormalManualListUseCaseProvider, loadNormalManualSelectListUseCaseProvider, loadNormalManualListUseCaseFromRemoteProvider, loadInvalidManualListUseCaseProvider, sceneOperateViewModelDelegateProvider, loadRecommendListUseCaseProvider, writeSceneListIsEmptyProvider);
  }

  public static ManualListViewModel newInstance(
      LoadNormalManualListUseCase loadNormalManualListUseCase,
      LoadNormalManualSelectListUseCase loadNormalManualSelectListUseCase,
      LoadNormalManualListUseCaseFromRemote loadNormalManualListUseCaseFromRemote,
      LoadInvalidManualListUseCase loadInvalidManualListUseCase,
      SceneOperateViewModelDelegate sceneOperateViewModelDelegate,
      LoadRecommendListUseCase loadRecommendListUseCase,
      WriteSceneListIsEmpty writeSceneListIsEmpty) {
    // A plain constructor call with no extra logic; any null passed in reaches the view model
    // constructor unchanged.
    return new ManualListViewModel(loadNormalManualListUseCase, loadNormalManualSelectListUseCase, loadNormalManualListUseCaseFromRemote, loadInvalidManualListUseCase, sceneOperateViewModelDelegate, loadRecommendListUseCase, writeSceneListIsEmpty);
  }
}
