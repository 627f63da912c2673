/*
 * Builds WithoutGatewaySceneDetailViewModel instances for Dagger from 37 injected use-case
 * providers. The constructor, or the static create wrapper, only stores the providers, and nothing
 * is resolved until get() runs. get() pulls one instance from each provider in a fixed order and
 * hands them to newInstance, which calls the view model constructor. newInstance can also be
 * called directly with ready-made use cases, skipping the providers. The field list, both provider
 * parameter lists, the get() argument list and the newInstance parameters share one positional
 * order, so adding or removing a dependency means editing every list in step.
 */
package com.calverex.smart.scene.construct.detail;

import com.calverex.smart.scene.core.domain.DeleteSceneUseCase;
import com.calverex.smart.scene.core.domain.action.LoadExtendActionItemUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSupportAction;
import com.calverex.smart.scene.core.domain.action.RefreshExtendActionsUseCase;
import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadSupportCondition;
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType;
import com.calverex.smart.scene.core.domain.device.InitDevGroupBuilderUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneWithoutGatewayUseCase;
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase;
import com.calverex.smart.scene.core.domain.edit.NameUpdateEventUserCase;
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.SortActionsUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase;
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase;
import com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase;
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so it can stand wherever a Provider of the view model is expected.
 * It keeps no view model between calls; each get() builds a fresh one, and any retention of that
 * instance happens outside this class.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WithoutGatewaySceneDetailViewModel_Factory implements Factory<WithoutGatewaySceneDetailViewModel> {
  /**
   * Providers are held rather than use-case instances, so building the factory resolves nothing;
   * each use case is obtained only when get() is called. The fields run in the same order as the
   * view model's constructor parameters, and this one is first.
   */
  private final Provider<LoadEditSceneUseCase> loadEditSceneProvider;

  private final Provider<LoadEditStatusConditionsUseCase> loadEditStatusConditionsProvider;

  private final Provider<UpdateEditSceneUseCase> updateEditSceneProvider;

  private final Provider<ClearEditSceneUseCase> clearEditSceneProvider;

  private final Provider<ResetEditStatusConditionsUseCase> resetEditStatusConditionsProvider;

  private final Provider<LoadSceneDetailUseCase> loadSceneDetailProvider;

  /**
   * Typed NameUpdateEventUserCase, which ends in UserCase unlike the others; the type must match
   * the imported class exactly, and renaming the field alone does not change it.
   */
  private final Provider<NameUpdateEventUserCase> nameUpdateProvider;

  private final Provider<LoadConditionAllUseCase> loadConditionAllProvider;

  /**
   * The next two fields break the naming pattern: this one ends in UseCaseProvider and
   * saveEditSceneProvider does not. Field names are local to the factory and never reach the view
   * model, so only position and type matter.
   */
  private final Provider<LoadExtendConditionItemUseCase> loadExtendConditionItemUseCaseProvider;

  private final Provider<SaveEditSceneUseCase> saveEditSceneProvider;

  private final Provider<DeleteSceneUseCase> deleteSceneProvider;

  private final Provider<LoadSimpleSceneUseCase> loadSimpleSceneProvider;

  private final Provider<UpdateEditConditionUseCase> updateEditConditionProvider;

  private final Provider<LoadConditionItemUseCase> loadConditionItemProvider;

  private final Provider<UpdateSceneExtConditionUseCase> updateSceneExtConditionProvider;

  private final Provider<UpdateSceneEffectScopeUseCase> updateSceneEffectScopeProvider;

  /**
   * The providers for GenerateIconStyleUseCase and, further down, LoadIconStyleUseCase are
   * separate dependencies in separate slots, the seventeenth and twenty-fourth. Each needs its own
   * binding.
   */
  private final Provider<GenerateIconStyleUseCase> generateIconStyleProvider;

  private final Provider<SwitchAutomationUseCase> switchAutomationProvider;

  private final Provider<RemoveStatusConditionUseCase> removeStatusConditionProvider;

  private final Provider<RemoveConditionUseCase> removeConditionProvider;

  private final Provider<RemoveActionUseCase> removeActionProvider;

  private final Provider<SortActionsUseCase> sortActionsProvider;

  private final Provider<LoadSceneChangeUseCase> loadSceneChangeProvider;

  private final Provider<LoadIconStyleUseCase> loadIconStyleProvider;

  /**
   * Two validation providers are kept: this one for ValidateSceneUseCase, and
   * validateSceneWithoutGatewayUseCaseProvider for ValidateSceneWithoutGatewayUseCase. Both are
   * resolved and passed on every get().
   */
  private final Provider<ValidateSceneUseCase> validateUseCaseProvider;

  private final Provider<InitDevGroupBuilderUseCase> initDevGroupBuilderUseCaseProvider;

  private final Provider<ValidateSceneWithoutGatewayUseCase> validateSceneWithoutGatewayUseCaseProvider;

  /**
   * The type LoadSupportAction lacks the UseCase suffix that the field name carries; in
   * newInstance the matching parameter is simply called action.
   */
  private final Provider<LoadSupportAction> loadSupportActionUseCaseProvider;

  private final Provider<LoadSceneDetailFromNetUseCase> loadSceneDetailFromNetUseCaseProvider;

  private final Provider<DeleteDbSceneUseCase> deleteDbSceneUseCaseProvider;

  /**
   * Named gtEditSceneUseCaseProvider and typed GetEditSceneUseCase. What links it to the view
   * model is its position, thirty-first, not its name.
   */
  private final Provider<GetEditSceneUseCase> gtEditSceneUseCaseProvider;

  private final Provider<RefreshSecuritySwitchUseCase> refreshSecuritySwitchProvider;

  /**
   * Spelled with a lowercase c in Usecase. The matching newInstance parameter is called
   * securitySwitchUseCase, which shows again that names differ freely between the lists.
   */
  private final Provider<LoadSecuritySwitchUseCase> loadSecuritySwitchUsecaseProvider;

  private final Provider<RefreshExtendActionsUseCase> refreshExtendActionsUseCaseProvider;

  private final Provider<LoadExtendActionItemUseCase> loadExtendActionItemUseCaseProvider;

  /**
   * The last two providers, for LoadSupportCondition and LoadSupportConditionType, become the
   * thirty-sixth and thirty-seventh arguments, which newInstance names condition and type.
   */
  private final Provider<LoadSupportCondition> loadSupportConditionProvider;

  private final Provider<LoadSupportConditionType> loadSupportConditionTypeProvider;

  /**
   * Stores all 37 providers without calling any, so constructing the factory cannot fail on a
   * missing or broken use case. Every provider must be non-null: nothing is checked here, and a
   * null one fails with a NullPointerException only when get() calls it.
   */
  public WithoutGatewaySceneDetailViewModel_Factory(
      Provider<LoadEditSceneUseCase> loadEditSceneProvider,
      Provider<LoadEditStatusConditionsUseCase> loadEditStatusConditionsProvider,
      Provider<UpdateEditSceneUseCase> updateEditSceneProvider,
      Provider<ClearEditSceneUseCase> clearEditSceneProvider,
      Provider<ResetEditStatusConditionsUseCase> resetEditStatusConditionsProvider,
      Provider<LoadSceneDetailUseCase> loadSceneDetailProvider,
      Provider<NameUpdateEventUserCase> nameUpdateProvider,
      Provider<LoadConditionAllUseCase> loadConditionAllProvider,
      Provider<LoadExtendConditionItemUseCase> loadExtendConditionItemUseCaseProvider,
      Provider<SaveEditSceneUseCase> saveEditSceneProvider,
      Provider<DeleteSceneUseCase> deleteSceneProvider,
      Provider<LoadSimpleSceneUseCase> loadSimpleSceneProvider,
      Provider<UpdateEditConditionUseCase> updateEditConditionProvider,
      Provider<LoadConditionItemUseCase> loadConditionItemProvider,
      Provider<UpdateSceneExtConditionUseCase> updateSceneExtConditionProvider,
      Provider<UpdateSceneEffectScopeUseCase> updateSceneEffectScopeProvider,
      Provider<GenerateIconStyleUseCase> generateIconStyleProvider,
      Provider<SwitchAutomationUseCase> switchAutomationProvider,
      Provider<RemoveStatusConditionUseCase> removeStatusConditionProvider,
      Provider<RemoveConditionUseCase> removeConditionProvider,
      Provider<RemoveActionUseCase> removeActionProvider,
      Provider<SortActionsUseCase> sortActionsProvider,
      Provider<LoadSceneChangeUseCase> loadSceneChangeProvider,
      Provider<LoadIconStyleUseCase> loadIconStyleProvider,
      Provider<ValidateSceneUseCase> validateUseCaseProvider,
      Provider<InitDevGroupBuilderUseCase> initDevGroupBuilderUseCaseProvider,
      Provider<ValidateSceneWithoutGatewayUseCase> validateSceneWithoutGatewayUseCaseProvider,
      Provider<LoadSupportAction> loadSupportActionUseCaseProvider,
      Provider<LoadSceneDetailFromNetUseCase> loadSceneDetailFromNetUseCaseProvider,
      Provider<DeleteDbSceneUseCase> deleteDbSceneUseCaseProvider,
      Provider<GetEditSceneUseCase> gtEditSceneUseCaseProvider,
      Provider<RefreshSecuritySwitchUseCase> refreshSecuritySwitchProvider,
      Provider<LoadSecuritySwitchUseCase> loadSecuritySwitchUsecaseProvider,
      Provider<RefreshExtendActionsUseCase> refreshExtendActionsUseCaseProvider,
      Provider<LoadExtendActionItemUseCase> loadExtendActionItemUseCaseProvider,
      Provider<LoadSupportCondition> loadSupportConditionProvider,
      Provider<LoadSupportConditionType> loadSupportConditionTypeProvider) {
    // Assignments follow the parameter order one to one. The fields are final, so a missed
    // assignment is a compile error. Generic Provider types are invariant, so assigning a provider
    // to the wrong field also fails to compile.
    this.loadEditSceneProvider = loadEditSceneProvider;
    this.loadEditStatusConditionsProvider = loadEditStatusConditionsProvider;
    this.updateEditSceneProvider = updateEditSceneProvider;
    this.clearEditSceneProvider = clearEditSceneProvider;
    this.resetEditStatusConditionsProvider = resetEditStatusConditionsProvider;
    this.loadSceneDetailProvider = loadSceneDetailProvider;
    this.nameUpdateProvider = nameUpdateProvider;
    this.loadConditionAllProvider = loadConditionAllProvider;
    this.loadExtendConditionItemUseCaseProvider = loadExtendConditionItemUseCaseProvider;
    this.saveEditSceneProvider = saveEditSceneProvider;
    this.deleteSceneProvider = deleteSceneProvider;
    this.loadSimpleSceneProvider = loadSimpleSceneProvider;
    this.updateEditConditionProvider = updateEditConditionProvider;
    this.loadConditionItemProvider = loadConditionItemProvider;
    this.updateSceneExtConditionProvider = updateSceneExtConditionProvider;
    this.updateSceneEffectScopeProvider = updateSceneEffectScopeProvider;
    this.generateIconStyleProvider = generateIconStyleProvider;
    this.switchAutomationProvider = switchAutomationProvider;
    this.removeStatusConditionProvider = removeStatusConditionProvider;
    this.removeConditionProvider = removeConditionProvider;
    this.removeActionProvider = removeActionProvider;
    this.sortActionsProvider = sortActionsProvider;
    this.loadSceneChangeProvider = loadSceneChangeProvider;
    this.loadIconStyleProvider = loadIconStyleProvider;
    this.validateUseCaseProvider = validateUseCaseProvider;
    this.initDevGroupBuilderUseCaseProvider = initDevGroupBuilderUseCaseProvider;
    this.validateSceneWithoutGatewayUseCaseProvider = validateSceneWithoutGatewayUseCaseProvider;
    this.loadSupportActionUseCaseProvider = loadSupportActionUseCaseProvider;
    this.loadSceneDetailFromNetUseCaseProvider = loadSceneDetailFromNetUseCaseProvider;
    this.deleteDbSceneUseCaseProvider = deleteDbSceneUseCaseProvider;
    this.gtEditSceneUseCaseProvider = gtEditSceneUseCaseProvider;
    this.refreshSecuritySwitchProvider = refreshSecuritySwitchProvider;
    this.loadSecuritySwitchUsecaseProvider = loadSecuritySwitchUsecaseProvider;
    this.refreshExtendActionsUseCaseProvider = refreshExtendActionsUseCaseProvider;
    this.loadExtendActionItemUseCaseProvider = loadExtendActionItemUseCaseProvider;
    this.loadSupportConditionProvider = loadSupportConditionProvider;
    this.loadSupportConditionTypeProvider = loadSupportConditionTypeProvider;
  }

  /**
   * Builds a new view model on every call. Java evaluates the 37 provider.get() arguments left to
   * right, from loadEditSceneProvider through loadSupportConditionTypeProvider, then passes them
   * to newInstance. If any provider throws, the later ones are not called and no view model is
   * made.
   */
  @Override
  public WithoutGatewaySceneDetailViewModel get() {
    // Example: calling get() twice runs loadEditSceneProvider.get() twice and yields two distinct
    // view models. Whether they share use-case objects depends on how each provider's binding is
    // scoped, not on this method.
    return newInstance(loadEditSceneProvider.get(), loadEditStatusConditionsProvider.get(), updateEditSceneProvider.get(), clearEditSceneProvider.get(), resetEditStatusConditionsProvider.get(), loadSceneDetailProvider.get(), nameUpdateProvider.get(), loadConditionAllProvider.get(), loadExtendConditionItemUseCaseProvider.get(), saveEditSceneProvider.get(), deleteSceneProvider.get(), loadSimpleSceneProvider.get(), updateEditConditionProvider.get(), loadConditionItemProvider.get(), updateSceneExtConditionProvider.get(), updateSceneEffectScopeProvider.get(), generateIconStyleProvider.get(), switchAutomationProvider.get(), removeStatusConditionProvider.get(), removeConditionProvider.get(), removeActionProvider.get(), sortActionsProvider.get(), loadSceneChangeProvider.get(), loadIconStyleProvider.get(), validateUseCaseProvider.get(), initDevGroupBuilderUseCaseProvider.get(), validateSceneWithoutGatewayUseCaseProvider.get(), loadSupportActionUseCaseProvider.get(), loadSceneDetailFromNetUseCaseProvider.get(), deleteDbSceneUseCaseProvider.get(), gtEditSceneUseCaseProvider.get(), refreshSecuritySwitchProvider.get(), loadSecuritySwitchUsecaseProvider.get(), refreshExtendActionsUseCaseProvider.get(), loadExtendActionItemUseCaseProvider.get(), loadSupportConditionProvider.get(), loadSupportConditionTypeProvider.get());
  }

  /**
   * Static entry point taking the same 37 providers in the same order. Unlike the key factory's
   * single shared instance, it returns a new factory on each call, since each factory holds its
   * own providers.
   */
  public static WithoutGatewaySceneDetailViewModel_Factory create(
      Provider<LoadEditSceneUseCase> loadEditSceneProvider,
      Provider<LoadEditStatusConditionsUseCase> loadEditStatusConditionsProvider,
      Provider<UpdateEditSceneUseCase> updateEditSceneProvider,
      Provider<ClearEditSceneUseCase> clearEditSceneProvider,
      Provider<ResetEditStatusConditionsUseCase> resetEditStatusConditionsProvider,
      Provider<LoadSceneDetailUseCase> loadSceneDetailProvider,
      Provider<NameUpdateEventUserCase> nameUpdateProvider,
      Provider<LoadConditionAllUseCase> loadConditionAllProvider,
      Provider<LoadExtendConditionItemUseCase> loadExtendConditionItemUseCaseProvider,
      Provider<SaveEditSceneUseCase> saveEditSceneProvider,
      Provider<DeleteSceneUseCase> deleteSceneProvider,
      Provider<LoadSimpleSceneUseCase> loadSimpleSceneProvider,
      Provider<UpdateEditConditionUseCase> updateEditConditionProvider,
      Provider<LoadConditionItemUseCase> loadConditionItemProvider,
      Provider<UpdateSceneExtConditionUseCase> updateSceneExtConditionProvider,
      Provider<UpdateSceneEffectScopeUseCase> updateSceneEffectScopeProvider,
      Provider<GenerateIconStyleUseCase> generateIconStyleProvider,
      Provider<SwitchAutomationUseCase> switchAutomationProvider,
      Provider<RemoveStatusConditionUseCase> removeStatusConditionProvider,
      Provider<RemoveConditionUseCase> removeConditionProvider,
      Provider<RemoveActionUseCase> removeActionProvider,
      Provider<SortActionsUseCase> sortActionsProvider,
      Provider<LoadSceneChangeUseCase> loadSceneChangeProvider,
      Provider<LoadIconStyleUseCase> loadIconStyleProvider,
      Provider<ValidateSceneUseCase> validateUseCaseProvider,
      Provider<InitDevGroupBuilderUseCase> initDevGroupBuilderUseCaseProvider,
      Provider<ValidateSceneWithoutGatewayUseCase> validateSceneWithoutGatewayUseCaseProvider,
      Provider<LoadSupportAction> loadSupportActionUseCaseProvider,
      Provider<LoadSceneDetailFromNetUseCase> loadSceneDetailFromNetUseCaseProvider,
      Provider<DeleteDbSceneUseCase> deleteDbSceneUseCaseProvider,
      Provider<GetEditSceneUseCase> gtEditSceneUseCaseProvider,
      Provider<RefreshSecuritySwitchUseCase> refreshSecuritySwitchProvider,
      Provider<LoadSecuritySwitchUseCase> loadSecuritySwitchUsecaseProvider,
      Provider<RefreshExtendActionsUseCase> refreshExtendActionsUseCaseProvider,
      Provider<LoadExtendActionItemUseCase> loadExtendActionItemUseCaseProvider,
      Provider<LoadSupportCondition> loadSupportConditionProvider,
      Provider<LoadSupportConditionType> loadSupportConditionTypeProvider) {
    // Pure delegation to the constructor, so create and new give the same result.
    return new WithoutGatewaySceneDetailViewModel_Factory(loadEditSceneProvider, loadEditStatusConditionsProvider, updateEditSceneProvider, clearEditSceneProvider, resetEditStatusConditionsProvider, loadSceneDetailProvider, nameUpdateProvider, loadConditionAllProvider, loadExtendConditionItemUseCaseProvider, saveEditSceneProvider, deleteSceneProvider, loadSimpleSceneProvider, updateEditConditionProvider, loadConditionItemProvider, updateSceneExtConditionProvider, updateSceneEffectScopeProvider, generateIconStyleProvider, switchAutomationProvider, removeStatusConditionProvider, removeConditionProvider, removeActionProvider, sortActionsProvider, loadSceneChangeProvider, loadIconStyleProvider, validateUseCaseProvider, initDevGroupBuilderUseCaseProvider, validateSceneWithoutGatewayUseCaseProvider, loadSupportActionUseCaseProvider, loadSceneDetailFromNetUseCaseProvider, deleteDbSceneUseCaseProvider, gtEditSceneUseCaseProvider, refreshSecuritySwitchProvider, loadSecuritySwitchUsecaseProvider, refreshExtendActionsUseCaseProvider, loadExtendActionItemUseCaseProvider, loadSupportConditionProvider, loadSupportConditionTypeProvider);
  }

  /**
   * Builds the view model from use cases already obtained, bypassing the providers; get() goes
   * through here, and callers holding ready instances can too. Parameters are matched to the
   * constructor by position alone.
   */
  public static WithoutGatewaySceneDetailViewModel newInstance(LoadEditSceneUseCase lesuc,
      LoadEditStatusConditionsUseCase lescuc, UpdateEditSceneUseCase uesuc,
      ClearEditSceneUseCase cesuc, ResetEditStatusConditionsUseCase rescuc,
      LoadSceneDetailUseCase lsduc, NameUpdateEventUserCase nueuc, LoadConditionAllUseCase lcauc,
      LoadExtendConditionItemUseCase leciuc, SaveEditSceneUseCase sesuc, DeleteSceneUseCase dsuc,
      LoadSimpleSceneUseCase lssuc, UpdateEditConditionUseCase uecuc,
      LoadConditionItemUseCase lciuc, UpdateSceneExtConditionUseCase usecuc,
      UpdateSceneEffectScopeUseCase usesuc, GenerateIconStyleUseCase gisuc,
      SwitchAutomationUseCase sauc, RemoveStatusConditionUseCase rscuc,
      RemoveConditionUseCase rcuc, RemoveActionUseCase rauc, SortActionsUseCase sortActionsUseCase,
      LoadSceneChangeUseCase lscuc, LoadIconStyleUseCase lisuc, ValidateSceneUseCase vsuc,
      InitDevGroupBuilderUseCase idgbuc, ValidateSceneWithoutGatewayUseCase vswguc,
      LoadSupportAction action, LoadSceneDetailFromNetUseCase lsdfnuc,
      DeleteDbSceneUseCase ddsuc, GetEditSceneUseCase gesuc, RefreshSecuritySwitchUseCase rssuc,
      LoadSecuritySwitchUseCase securitySwitchUseCase, RefreshExtendActionsUseCase reauc,
      LoadExtendActionItemUseCase leaiuc, LoadSupportCondition condition,
      LoadSupportConditionType type) {
    // Arguments go to the view model constructor in exactly the order received, so this list and
    // the parameter list above must keep the constructor's order.
    return new WithoutGatewaySceneDetailViewModel(lesuc, lescuc, uesuc, cesuc, rescuc, lsduc, nueuc, lcauc, leciuc, sesuc, dsuc, lssuc, uecuc, lciuc, usecuc, usesuc, gisuc, sauc, rscuc, rcuc, rauc, sortActionsUseCase, lscuc, lisuc, vsuc, idgbuc, vswguc, action, lsdfnuc, ddsuc, gesuc, rssuc, securitySwitchUseCase, reauc, leaiuc, condition, type);
  }
}
