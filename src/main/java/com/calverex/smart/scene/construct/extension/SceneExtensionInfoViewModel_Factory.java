/*
 * Builds SceneExtensionInfoViewModel instances for Dagger from four use-case providers. The
 * constructor or the static create method stores the providers. Each get call asks every provider
 * for a value in constructor-argument order and hands the values to newInstance, which calls the
 * view model constructor directly. The only state kept between calls is the stored providers, so
 * every get yields a new view model.
 */
package com.calverex.smart.scene.construct.extension;

import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase;
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SceneExtensionInfoViewModel_Factory implements Factory<SceneExtensionInfoViewModel> {
  /**
   * None of these provider fields is read until get runs, so building the factory resolves no
   * dependency.
   */
  private final Provider<LoadEditSceneUseCase> loadEditSceneUseCaseProvider;

  private final Provider<UpdateSceneExtConditionUseCase> updateSceneExtConditionUseCaseProvider;

  private final Provider<GenerateIconStyleUseCase> generateIconStyleUseCaseProvider;

  private final Provider<LoadIconStyleUseCase> loadIconStyleUseCaseProvider;

  public SceneExtensionInfoViewModel_Factory(
      Provider<LoadEditSceneUseCase> loadEditSceneUseCaseProvider,
      Provider<UpdateSceneExtConditionUseCase> updateSceneExtConditionUseCaseProvider,
      Provider<GenerateIconStyleUseCase> generateIconStyleUseCaseProvider,
      Provider<LoadIconStyleUseCase> loadIconStyleUseCaseProvider) {
    this.loadEditSceneUseCaseProvider = loadEditSceneUseCaseProvider;
    this.updateSceneExtConditionUseCaseProvider = updateSceneExtConditionUseCaseProvider;
    this.generateIconStyleUseCaseProvider = generateIconStyleUseCaseProvider;
    this.loadIconStyleUseCaseProvider = loadIconStyleUseCaseProvider;
  }

  @Override
  public SceneExtensionInfoViewModel get() {
    // Resolves the four providers left to right. If any Provider.get throws, no view model is
    // built and the exception reaches the caller.
    return newInstance(loadEditSceneUseCaseProvider.get(), updateSceneExtConditionUseCaseProvider.get(), generateIconStyleUseCaseProvider.get(), loadIconStyleUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same providers in the same order. It
   * neither caches nor checks them.
   */
  public static SceneExtensionInfoViewModel_Factory create(
      Provider<LoadEditSceneUseCase> loadEditSceneUseCaseProvider,
      Provider<UpdateSceneExtConditionUseCase> updateSceneExtConditionUseCaseProvider,
      Provider<GenerateIconStyleUseCase> generateIconStyleUseCaseProvider,
      Provider<LoadIconStyleUseCase> loadIconStyleUseCaseProvider) {
    return new SceneExtensionInfoViewModel_Factory(loadEditSceneUseCaseProvider, updateSceneExtConditionUseCaseProvider, generateIconStyleUseCaseProvider, loadIconStyleUseCaseProvider);
  }

  /**
   * Builds the view model from values that are already resolved, bypassing the providers. The
   * argument order follows the view model constructor, so the edit-scene use case comes first and
   * the icon-style loader last.
   */
  public static SceneExtensionInfoViewModel newInstance(LoadEditSceneUseCase lesuc,
      UpdateSceneExtConditionUseCase usecuc, GenerateIconStyleUseCase gisuc,
      LoadIconStyleUseCase lisuc) {
    return new SceneExtensionInfoViewModel(lesuc, usecuc, gisuc, lisuc);
  }
}
