/*
 * Builds ConstructGuideViewModel instances for Dagger from eleven providers: ten use cases plus an
 * Android Context. The providers are stored once, through the constructor or the static create
 * method. Each get call resolves all eleven and passes them to newInstance, which invokes the view
 * model constructor with them. Every get therefore yields a new view model, while whether the
 * dependencies themselves are new or shared depends on how each Provider is bound. The argument
 * order is fixed by the view model constructor and is repeated identically in the constructor,
 * create, get and newInstance.
 */
package com.calverex.smart.scene.construct.guide;

import android.content.Context;

import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType;
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneCreateLimitUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConstructGuideViewModel_Factory implements Factory<ConstructGuideViewModel> {
  /**
   * None of these provider fields is read until get runs, so creating the factory does not resolve
   * any use case or the Context.
   */
  private final Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider;

  private final Provider<LoadConditionItemUseCase> loadConditionItemUseCaseProvider;

  private final Provider<LoadExtendConditionItemUseCase> loadExtendConditionItemUseCaseProvider;

  private final Provider<LoadConditionAllUseCase> loadConditionAllUseCaseProvider;

  private final Provider<RefreshSecuritySwitchUseCase> refreshSecuritySwitchUsecaseProvider;

  private final Provider<LoadSceneCreateLimitUseCase> loadSceneCreateLimitUseCaseProvider;

  private final Provider<LoadEditSceneUseCase> loadEditSceneUseCaseProvider;

  private final Provider<UpdateEditConditionUseCase> updateEditConditionUseCaseProvider;

  private final Provider<ClearEditSceneUseCase> clearEditSceneUseCaseProvider;

  /**
   * The Context is resolved through a Provider like the use cases. The factory itself applies no
   * check to which Context it receives.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoadSupportConditionType> loadSupportConditionTypeProvider;

  public ConstructGuideViewModel_Factory(
      Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider,
      Provider<LoadConditionItemUseCase> loadConditionItemUseCaseProvider,
      Provider<LoadExtendConditionItemUseCase> loadExtendConditionItemUseCaseProvider,
      Provider<LoadConditionAllUseCase> loadConditionAllUseCaseProvider,
      Provider<RefreshSecuritySwitchUseCase> refreshSecuritySwitchUsecaseProvider,
      Provider<LoadSceneCreateLimitUseCase> loadSceneCreateLimitUseCaseProvider,
      Provider<LoadEditSceneUseCase> loadEditSceneUseCaseProvider,
      Provider<UpdateEditConditionUseCase> updateEditConditionUseCaseProvider,
      Provider<ClearEditSceneUseCase> clearEditSceneUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<LoadSupportConditionType> loadSupportConditionTypeProvider) {
    this.loadRecommendListUseCaseProvider = loadRecommendListUseCaseProvider;
    this.loadConditionItemUseCaseProvider = loadConditionItemUseCaseProvider;
    this.loadExtendConditionItemUseCaseProvider = loadExtendConditionItemUseCaseProvider;
    this.loadConditionAllUseCaseProvider = loadConditionAllUseCaseProvider;
    this.refreshSecuritySwitchUsecaseProvider = refreshSecuritySwitchUsecaseProvider;
    this.loadSceneCreateLimitUseCaseProvider = loadSceneCreateLimitUseCaseProvider;
    this.loadEditSceneUseCaseProvider = loadEditSceneUseCaseProvider;
    this.updateEditConditionUseCaseProvider = updateEditConditionUseCaseProvider;
    this.clearEditSceneUseCaseProvider = clearEditSceneUseCaseProvider;
    this.contextProvider = contextProvider;
    this.loadSupportConditionTypeProvider = loadSupportConditionTypeProvider;
  }

  @Override
  public ConstructGuideViewModel get() {
    // Resolves the providers left to right in constructor order. If any Provider.get throws, the
    // providers before it have already been called, no view model is created, and the exception
    // propagates to the caller.
    return newInstance(loadRecommendListUseCaseProvider.get(), loadConditionItemUseCaseProvider.get(), loadExtendConditionItemUseCaseProvider.get(), loadConditionAllUseCaseProvider.get(), refreshSecuritySwitchUsecaseProvider.get(), loadSceneCreateLimitUseCaseProvider.get(), loadEditSceneUseCaseProvider.get(), updateEditConditionUseCaseProvider.get(), clearEditSceneUseCaseProvider.get(), contextProvider.get(), loadSupportConditionTypeProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same eleven providers in the same order.
   * It neither caches nor validates them.
   */
  public static ConstructGuideViewModel_Factory create(
      Provider<LoadRecommendListUseCase> loadRecommendListUseCaseProvider,
      Provider<LoadConditionItemUseCase> loadConditionItemUseCaseProvider,
      Provider<LoadExtendConditionItemUseCase> loadExtendConditionItemUseCaseProvider,
      Provider<LoadConditionAllUseCase> loadConditionAllUseCaseProvider,
      Provider<RefreshSecuritySwitchUseCase> refreshSecuritySwitchUsecaseProvider,
      Provider<LoadSceneCreateLimitUseCase> loadSceneCreateLimitUseCaseProvider,
      Provider<LoadEditSceneUseCase> loadEditSceneUseCaseProvider,
      Provider<UpdateEditConditionUseCase> updateEditConditionUseCaseProvider,
      Provider<ClearEditSceneUseCase> clearEditSceneUseCaseProvider,
      Provider<Context> contextProvider,
      Provider<LoadSupportConditionType> loadSupportConditionTypeProvider) {
    return new ConstructGuideViewModel_Factory(loadRecommendListUseCaseProvider, loadConditionItemUseCaseProvider, loadExtendConditionItemUseCaseProvider, loadConditionAllUseCaseProvider, refreshSecuritySwitchUsecaseProvider, loadSceneCreateLimitUseCaseProvider, loadEditSceneUseCaseProvider, updateEditConditionUseCaseProvider, clearEditSceneUseCaseProvider, contextProvider, loadSupportConditionTypeProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved, bypassing the providers.
   * Callers must pass arguments in the view model constructor's order, for example the Context
   * tenth and LoadSupportConditionType last.
   */
  public static ConstructGuideViewModel newInstance(LoadRecommendListUseCase lrluc,
      LoadConditionItemUseCase lciuc, LoadExtendConditionItemUseCase leciuc,
      LoadConditionAllUseCase lcauc, RefreshSecuritySwitchUseCase rssuc,
      LoadSceneCreateLimitUseCase lscluc, LoadEditSceneUseCase lesuc,
      UpdateEditConditionUseCase uecuc, ClearEditSceneUseCase cesuc, Context context,
      LoadSupportConditionType loadSupportConditionType) {
    // Plain constructor call, so any checks on the arguments happen inside
    // ConstructGuideViewModel.
    return new ConstructGuideViewModel(lrluc, lciuc, leciuc, lcauc, rssuc, lscluc, lesuc, uecuc, cesuc, context, loadSupportConditionType);
  }
}
