/*
 * Builds the scene feature's object graph for Hilt. A singleton component creates repositories and
 * data sources lazily, keeps one of each, and hands out use cases that wrap them. A view model
 * component exists per build; its SwitchingProvider maps an integer id to one view model
 * constructor, filled with fresh use cases over the shared singleton repositories.
 * Activity-retained, activity and fragment components chain downward through builders, each
 * keeping references to its ancestors. The activity component supplies the view model key set and
 * a builder to the view model factory. Each builder must get its required input before build(),
 * which fails otherwise.
 */
package com.belnovia.belnovia;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.calverex.smart.device.cynerio.data.OfflineBusiness;
import com.calverex.smart.device.cynerio.data.provider.RepositoryProvider;
import com.calverex.smart.device.cynerio.data.provider.RepositoryProvider_ProviderCyneRioRepositoryFactory;
import com.calverex.smart.device.cynerio.usecase.api.di.provider.DispatcherProvider;
import com.calverex.smart.device.cynerio.usecase.api.di.provider.DispatcherProvider_ProviderIoDispatcherFactory;
import com.calverex.smart.device.cynerio.usecase.api.repository.ICyneRioRepository;
import com.calverex.smart.device.cynerio.usecase.api.usecase.IDevCyneRioUsecase;
import com.calverex.smart.device.cynerio.usecase.provider.UsecaseProvider;
import com.calverex.smart.device.cynerio.usecase.provider.UsecaseProvider_ProviderCyneRioUsecaseFactory;
import com.calverex.smart.scene.action.delay.DelayActivity;
import com.calverex.smart.scene.action.delay.DelayViewModel;
import com.calverex.smart.scene.action.delay.DelayViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.action.push.MessagePushActivity;
import com.calverex.smart.scene.action.push.MessagePushViewModel;
import com.calverex.smart.scene.action.push.MessagePushViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.action.push.ShoppingServiceFragment;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.condition.member.LockMemberActivity;
import com.calverex.smart.scene.condition.member.LockMemberViewModel;
import com.calverex.smart.scene.condition.member.LockMemberViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.condition.position.ChooseCityActivity;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.condition.timer.TimerActivity;
import com.calverex.smart.scene.condition.timer.TimerOptionActivity;
import com.calverex.smart.scene.condition.timer.TimerViewModel;
import com.calverex.smart.scene.condition.timer.TimerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.condition.weather.WeatherListActivity;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.condition.weather.detail.WeatherEnumFragment;
import com.calverex.smart.scene.construct.detail.ActionDialogFragment;
import com.calverex.smart.scene.construct.detail.ConditionDialogFragment;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.construct.detail.SceneDetailActionFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneDetailConditionFragment;
import com.calverex.smart.scene.construct.detail.StatusConditionDialogFragment;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment;
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.construct.extension.IconStyleActivity;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.construct.guide.ConstructActionFragment;
import com.calverex.smart.scene.construct.guide.ConstructConditionFragment;
import com.calverex.smart.scene.construct.guide.ConstructGuideActivity;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.core.di.AppModule;
import com.calverex.smart.scene.core.di.AppModule_ProvidesApplicationScopeFactory;
import com.calverex.smart.scene.core.di.AppModule_ProvidesIoDispatcherFactory;
import com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase;
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase;
import com.calverex.smart.scene.core.domain.action.LoadExtendActionItemUseCase;
import com.calverex.smart.scene.core.domain.action.LoadLinkLightSceneUseCase;
import com.calverex.smart.scene.core.domain.action.LoadMobilePushUseCase;
import com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase;
import com.calverex.smart.scene.core.domain.action.LoadPushListUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSmsPushUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSupportAction;
import com.calverex.smart.scene.core.domain.action.RefreshExtendActionsUseCase;
import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadCityListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadDeviceCondListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadEditDeviceDetailUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadEditWeatherDetailUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadGeofenceExplainShownConfig;
import com.calverex.smart.scene.core.domain.condition.LoadLockDeviceMemberListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadSupportCondition;
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType;
import com.calverex.smart.scene.core.domain.condition.LoadWeatherDetailUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadWeatherListUseCase;
import com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase;
import com.calverex.smart.scene.core.domain.condition.WriteGeofenceExplainShownConfig;
import com.calverex.smart.scene.core.domain.device.InitDevGroupBuilderUseCase;
import com.calverex.smart.scene.core.domain.device.LoadActionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceDpListByGenreUseCase;
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadDevOptionalListUnderGroupUseCase;
import com.calverex.smart.scene.core.domain.device.LoadFaceDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLightActionDeviceDpListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLightActionGroupDpListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLockDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadStatusConditionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneWithoutGatewayUseCase;
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase;
import com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneCreateLimitUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetOnlyUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase;
import com.calverex.smart.scene.core.domain.edit.NameUpdateEventUserCase;
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.SortActionsUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionListUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditStatusConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase;
import com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase;
import com.calverex.smart.scene.core.domain.execute.LoadExecuteResultUseCase;
import com.calverex.smart.scene.core.domain.execute.ReleaseDeviceMonitorUseCase;
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LocateCityByCityIdUseCase;
import com.calverex.smart.scene.core.domain.home.CheckHasNewSceneLogUseCase;
import com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase;
import com.calverex.smart.scene.core.domain.home.LoadDashboardNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadGuideBannerSceneUseCase;
import com.calverex.smart.scene.core.domain.home.LoadGuideShownConfig;
import com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadIsSceneListEmpty;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadOfflineDeviceUserCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneAllListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneTabIconMore;
import com.calverex.smart.scene.core.domain.home.LoadSceneTabUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneFromLocalUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase;
import com.calverex.smart.scene.core.domain.home.SortSceneListUseCase;
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase;
import com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase;
import com.calverex.smart.scene.core.domain.home.WriteGuideShownConfig;
import com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailListUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailWithEventIdUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogsIncludeLocalListUseCase;
import com.calverex.smart.scene.core.domain.manage.ModifyRoomsBatchSceneUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendConfig;
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendDetailUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadOemProductUrlUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadProductUrlUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.SaveRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.WriteDashboardRecommendConfig;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity;
import com.calverex.smart.scene.device.choose.DeviceChooseFragment;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.device.datapoint.ActionDeviceLoadingFragment;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceCalTypeActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceOtherTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceStructTypePropertyListFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceTempTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceValueTypeFragment;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegateModule;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegateModule_ProvideSceneOperateViewModelDelegateFactory;
import com.calverex.smart.scene.home.automation.AutomationListViewModel;
import com.calverex.smart.scene.home.automation.AutomationListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.dashboard.NoneUISceneFragment;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.device.DeviceScenesActivity;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity;
import com.calverex.smart.scene.home.manual.ManualListViewModel;
import com.calverex.smart.scene.home.manual.ManualListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment;
import com.calverex.smart.scene.home.optimize.OptimizeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeManualListFragment;
import com.calverex.smart.scene.home.sort.SceneSortActivity;
import com.calverex.smart.scene.home.sort.SceneSortViewModel;
import com.calverex.smart.scene.home.sort.SceneSortViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_Factory;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_MembersInjector;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.home.widget.GuideDialogFragment;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository;
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository;
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.recommend.list.RecommendListFragment;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity;
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.record.list.SceneLogsActivity;
import com.calverex.smart.scene.record.list.SceneLogsViewModel;
import com.calverex.smart.scene.record.list.SceneLogsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.calverex.smart.scene.repository.api.ActionRepository;
import com.calverex.smart.scene.repository.api.ConditionRepository;
import com.calverex.smart.scene.repository.api.DeviceRepository;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.scene.repository.api.ExtRepository;
import com.calverex.smart.scene.repository.api.FamilySettingRepository;
import com.calverex.smart.scene.repository.api.LogRepository;
import com.calverex.smart.scene.repository.api.PreferenceStorage;
import com.calverex.smart.scene.repository.api.RecommendRepository;
import com.calverex.smart.scene.repository.api.SceneRepository;
import com.calverex.smart.scene.repository.db.SceneDataBase;
import com.calverex.smart.scene.repository.di.RepositoryModule;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideActionRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideConditionRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideDeviceDataSourceFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideDeviceRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideEditScenePedestalRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideEditSceneRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideExtRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideFamilyRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideLogRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideRecommendRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneDbFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideScenePedestalRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneServiceFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProviderPreferenceStorageFactory;
import com.calverex.smart.scene.source.DeviceDataSource;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Outer holder with no state of its own. Every component implementation and builder is a static
 * nested class, so none of them captures an enclosing instance; each gets its parent components
 * explicitly through its constructor and keeps them in final fields.
 */
@DaggerGenerated
public final class DaggerApp_HiltComponents_SingletonC {

    /**
     * Public mutable slots, one for each module parameter of the SingletonCImpl constructor, in a
     * different order from that constructor's parameter list. No defaults are filled in, so a slot
     * nobody sets stays null.
     */
    public static final class Builder {
        public AppModule appModule;

        public ApplicationContextModule applicationContextModule;

        /**
         * Two sources of dispatchers exist here: DispatcherProvider feeds the memoized
         * ioDispatcher, while AppModule feeds every use case built in this file. Changing one does
         * not change the other.
         */
        public DispatcherProvider dispatcherProvider;

        public RepositoryModule repositoryModule;

        public RepositoryProvider repositoryProvider;

        public UsecaseProvider usecaseProvider;
    }

    // App_HiltComponents.SingletonC 实现类
    public static final class SingletonCImpl extends App_HiltComponents.SingletonC {

        /**
         * Self-reference handed to each SwitchingProvider so case bodies can reach sibling
         * provider fields and modules. Instance field initializers run before the constructor
         * body, so this is already non-null when the constructor creates the providers.
         */
        public final SingletonCImpl singletonC = this;

        // 需要传入的对象
        public final DispatcherProvider dispatcherProvider;

        /**
         * Modules are held for the component's whole life because provider case bodies call their
         * factory methods lazily, possibly long after construction. Replacing a module field after
         * the first get() of a memoized binding would not change the instance already cached.
         */
        public final UsecaseProvider usecaseProvider;

        public final RepositoryProvider repositoryProvider;

        public final AppModule appModule;

        public final RepositoryModule repositoryModule;

        public final ApplicationContextModule applicationContextModule;

        /**
         * Memoized dispatcher from DispatcherProvider, returned by ioDispatcherPoint. Use cases
         * get theirs by calling AppModule again at each construction, so the two paths need not
         * yield the same object.
         */
        public Provider<CoroutineDispatcher> ioDispatcher;

        /**
         * Built at most once, together with a new OfflineBusiness created inside case 2 at that
         * moment. cyneRioUsecase reads this field, so the usecase and any other reader share one
         * repository.
         */
        public Provider<ICyneRioRepository> cyneRioRepository;

        public Provider<IDevCyneRioUsecase> cyneRioUsecase;

        /**
         * One CoroutineScope for the life of this component. getApplicationScope returns it, and
         * every SceneOperateViewModelDelegate built in a retained component receives this same
         * scope.
         */
        public Provider<CoroutineScope> applicationScope;

        /**
         * Preference storage behind the geofence, guide and dashboard-recommend config readers and
         * writers; it takes only the repository module, so its first build pulls in nothing else.
         */
        public Provider<PreferenceStorage> preferenceStorage;

        public Provider<ISceneService> sceneService;

        /**
         * Single database handle reused by the scene, pedestal, condition, family-setting and log
         * repositories. It is built from the application context the first time any of them is
         * needed.
         */
        public Provider<SceneDataBase> sceneDataBase;

        public Provider<ScenePedestalRepository<NormalScene>> scenePedestalRepository;

        /**
         * Most use cases in this file wrap this one instance. Its first get() also forces
         * sceneService, sceneDataBase and scenePedestalRepository into existence, because case 5
         * asks for all three.
         */
        public Provider<SceneRepository> sceneRepository;

        public Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> editScenePedestalRepository;

        /**
         * Shared edit state holder. Every edit use case across all view models wraps this same
         * instance, so view models built at different times and in different activities reach one
         * repository object.
         */
        public Provider<EditSceneRepository> editSceneRepository;

        public Provider<DeviceDataSource> deviceDataSource;

        /**
         * Wraps sceneService and deviceDataSource; it backs the validators and all device-list and
         * datapoint use cases, so its first build happens on whichever of those is created first.
         */
        public Provider<DeviceRepository> deviceRepository;

        public Provider<ExtRepository> extRepository;

        /**
         * Recommend repository over sceneService only; the recommend list, dashboard, dislike,
         * unlike, product-url and unified-refresh use cases all wrap this instance.
         */
        public Provider<RecommendRepository> recommendRepository;

        public Provider<ConditionRepository> conditionRepository;

        /**
         * Family-setting repository built from the database alone; only FamilySettingUseCase wraps
         * it, and three view models receive that use case.
         */
        public Provider<FamilySettingRepository> familySettingRepository;

        public Provider<ActionRepository> actionRepository;

        /**
         * Log repository built from sceneService and sceneDataBase; log detail, log list and the
         * home screen's new-log check wrap it.
         */
        public Provider<LogRepository> logRepository;

        /**
         * Stores the six modules, then wraps each SwitchingProvider in DoubleCheck so its case
         * runs once and the result is cached under a lock. No provider is read here, so assignment
         * order need not follow dependency order: sceneRepository (id 5) is assigned after ids 6
         * to 8, and cyneRioUsecase (id 1) after id 2. It only matters that every field is assigned
         * before the first get().
         */
        public SingletonCImpl(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam, DispatcherProvider dispatcherProviderParam, RepositoryModule repositoryModuleParam, RepositoryProvider repositoryProviderParam, UsecaseProvider usecaseProviderParam) {

            this.appModule = appModuleParam;
            this.dispatcherProvider = dispatcherProviderParam;
            this.usecaseProvider = usecaseProviderParam;
            this.repositoryProvider = repositoryProviderParam;
            this.repositoryModule = repositoryModuleParam;
            this.applicationContextModule = applicationContextModuleParam;
            // Each id passed here must equal the case in SwitchingProvider.get that builds this
            // field's type. A mismatch still compiles, because the cast to T is unchecked, and
            // would only show up as a ClassCastException where the value is used.
            this.ioDispatcher = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonC, 0));
            // Id 2 is created ahead of id 1 only by position. Case 1 reads this field lazily when
            // the usecase is first requested, so either order works as long as both are assigned
            // here.
            this.cyneRioRepository = DoubleCheck.provider(new SwitchingProvider<ICyneRioRepository>(singletonC, 2));
            this.cyneRioUsecase = DoubleCheck.provider(new SwitchingProvider<IDevCyneRioUsecase>(singletonC, 1));
            this.applicationScope = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonC, 3));
            this.preferenceStorage = DoubleCheck.provider(new SwitchingProvider<PreferenceStorage>(singletonC, 4));
            // Remote scene service used by most repositories. Case 6 takes only the repository
            // module, so it has no upstream dependency in this graph and is usually the first leaf
            // built.
            this.sceneService = DoubleCheck.provider(new SwitchingProvider<ISceneService>(singletonC, 6));
            this.sceneDataBase = DoubleCheck.provider(new SwitchingProvider<SceneDataBase>(singletonC, 7));
            this.scenePedestalRepository = DoubleCheck.provider(new SwitchingProvider<ScenePedestalRepository<NormalScene>>(singletonC, 8));
            // Id 5 is assigned after the ids it depends on (6, 7 and 8), but because DoubleCheck
            // defers every case until get(), the order of these lines has no effect on what gets
            // built.
            this.sceneRepository = DoubleCheck.provider(new SwitchingProvider<SceneRepository>(singletonC, 5));
            this.editScenePedestalRepository = DoubleCheck.provider(new SwitchingProvider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>>(singletonC, 9));
            this.editSceneRepository = DoubleCheck.provider(new SwitchingProvider<EditSceneRepository>(singletonC, 10));
            // Id 12 precedes id 11 in this list; case 11 reads this field when DeviceRepository is
            // first requested, which is always after the constructor has finished.
            this.deviceDataSource = DoubleCheck.provider(new SwitchingProvider<DeviceDataSource>(singletonC, 12));
            this.deviceRepository = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(singletonC, 11));
            this.extRepository = DoubleCheck.provider(new SwitchingProvider<ExtRepository>(singletonC, 13));
            this.recommendRepository = DoubleCheck.provider(new SwitchingProvider<RecommendRepository>(singletonC, 14));
            this.conditionRepository = DoubleCheck.provider(new SwitchingProvider<ConditionRepository>(singletonC, 15));
            this.familySettingRepository = DoubleCheck.provider(new SwitchingProvider<FamilySettingRepository>(singletonC, 16));
            this.actionRepository = DoubleCheck.provider(new SwitchingProvider<ActionRepository>(singletonC, 17));
            // Last of the 19 provider fields, using ids 0 to 18. Adding a binding means a new
            // field, a new id here and a matching case before the default in
            // SwitchingProvider.get.
            this.logRepository = DoubleCheck.provider(new SwitchingProvider<LogRepository>(singletonC, 18));
        }

        // 上面是需要传入的对象
        @Override
        public LoadDeviceRecommendListUseCase LoadDeviceRecommendListUseCase() {
            // Returns a new use case on each call; only the repository is shared. The dispatcher
            // is requested again from AppModule every time, not taken from ioDispatcher.
            return new LoadDeviceRecommendListUseCase(recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            // Empty immutable set, so this component contributes no values to that set.
            return ImmutableSet.<Boolean>of();
        }

        /**
         * The body is empty, so App gets no fields set through this call.
         */
        @Override
        public void injectApp(App app) {}

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Each call returns a fresh builder bound to this singleton. The caller must pass a
            // SavedStateHandleHolder to it before build(), or build() fails.
            return new ActivityRetainedCBuilder(singletonC);
        }

        @SuppressWarnings("unchecked")
        @Override
        public LoadGeofenceExplainShownConfig getReadGeoFenceConfigUseCase() {
            // The reader takes only preference storage and no dispatcher, unlike the matching
            // writer below, which also gets one from AppModule.
            return new LoadGeofenceExplainShownConfig(preferenceStorage.get());
        }

        @SuppressWarnings("unchecked")
        @Override
        public WriteGeofenceExplainShownConfig getWriteGeoFenceConfigUseCase() {
            // Builds a new writer per call over the shared preference storage. Reader and writer
            // reach the same storage object, so a value written here is read from the same place
            // the reader uses.
            return new WriteGeofenceExplainShownConfig(preferenceStorage.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public SceneRepository getSceneRepository() {
            // Returns the memoized repository. The first call traces: sceneRepository empty, case
            // 5 runs, sceneService.get() runs case 6, sceneDataBase.get() runs case 7, context is
            // fetched, scenePedestalRepository.get() runs case 8, which reuses the now-cached 6
            // and 7. Later calls return the stored object.
            return sceneRepository.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public LoadSceneDetailUseCase getLoadSceneDetailUC() {
            // Delegates to getLoadSceneDetailUseCase, so both accessors yield a new instance on
            // each call rather than a shared one.
            return getLoadSceneDetailUseCase();
        }

        @SuppressWarnings("unchecked")
        @Override
        public ISceneService getSceneService() {
            // Returns the memoized service built by case 6; it is the same object that the
            // repositories and DeviceChooseViewModel and SceneHomeViewModel receive.
            return sceneService.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public RefreshUnifiedRecommendListUseCase getUnifiedRefreshRecommendAllUC() {
            // New instance per call over the shared recommend repository.
            // RecommendDetailViewModel, RecommendListViewModel, SceneDashboardDPCViewModel and
            // SceneHomeViewModel each get their own through this method.
            return new RefreshUnifiedRecommendListUseCase(recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public RefreshNormalListUseCase getRefreshNormalListUC() {
            // Also reached through getRefreshNormalSceneUsecase and used by DeviceScenesVieModel,
            // SceneDashboardWholeHouseViewModel and SceneHomeViewModel; each caller gets its own
            // instance over the one scene repository.
            return new RefreshNormalListUseCase(sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public SwitchDbAutomationUseCase getSwitchDbAutomationUC() {
            // New use case per call; SceneHomeViewModel is the only view model in this file that
            // receives it.
            return new SwitchDbAutomationUseCase(sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public LoadSceneDetailUseCase getLoadSceneDetailUseCase() {
            // New instance per call. The retained delegate, NormalSceneDetailViewModel,
            // WithoutGatewaySceneDetailViewModel, SceneHomeViewModel and SceneLogsViewModel all
            // obtain theirs from here.
            return new LoadSceneDetailUseCase(sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public UpdateEditConditionUseCase getUpdateEditConditionUseCase() {
            // Builds a new condition updater per call over the shared edit repository; nine view
            // models receive one, so their changes all go to the same EditSceneRepository object.
            return new UpdateEditConditionUseCase(editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public ClearEditSceneUseCase getClearEditSceneUseCase() {
            // New instance per call over the shared edit repository; ConstructGuideViewModel,
            // NormalSceneDetailViewModel, RecommendDetailViewModel and
            // WithoutGatewaySceneDetailViewModel get it.
            return new ClearEditSceneUseCase(editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public ValidateSceneUseCase getValidateUC() {
            // Needs both device and ext repositories. Arguments are evaluated left to right, so
            // the first call can build sceneService, then deviceDataSource, then deviceRepository,
            // then extRepository, which reuses the cached service.
            return new ValidateSceneUseCase(deviceRepository.get(), extRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public DeviceRepository getDeviceRepository() {
            // Returns the memoized device repository; the first call builds sceneService and
            // deviceDataSource first through case 11.
            return deviceRepository.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public RefreshNormalListUseCase getRefreshNormalSceneUsecase() {
            // Alias for getRefreshNormalListUC; both return a fresh RefreshNormalListUseCase each
            // time.
            return getRefreshNormalListUC();
        }

        @SuppressWarnings("unchecked")
        @Override
        public LoadSimpleSceneFromLocalUseCase getLoadSimpleSceneUC() {
            // Returns LoadSimpleSceneFromLocalUseCase, a different class from the
            // LoadSimpleSceneUseCase that ActivityRetainedCImpl.loadSimpleSceneUseCase builds,
            // though both wrap the same scene repository.
            return new LoadSimpleSceneFromLocalUseCase(sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public UpdateEditSceneUseCase getUpdateEditSceneUseCase() {
            // New instance per call; the two scene-detail view models and RecommendDetailViewModel
            // receive it.
            return new UpdateEditSceneUseCase(editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public EditSceneRepository getEditSceneRepository() {
            // Returns the shared edit repository that every edit use case in this file wraps; code
            // that reads it directly sees the same object those use cases modify.
            return editSceneRepository.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public CoroutineScope getApplicationScope() {
            // Returns the single scope created by case 3; the same object is passed to every
            // SceneOperateViewModelDelegate.
            return applicationScope.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public ScenePedestalRepository<NormalScene> getScenePedestalRepository() {
            // Returns the memoized pedestal repository; sceneRepository is built around this same
            // instance.
            return scenePedestalRepository.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> getEditScenePedestalRepository() {
            // Returns the memoized edit pedestal repository; editSceneRepository is built around
            // this same instance.
            return editScenePedestalRepository.get();
        }

        @SuppressWarnings("unchecked")
        @Override
        public ValidateSceneWithoutGatewayUseCase getValidateSceneWithoutGatewayUseCase() {
            // Takes only the device repository, unlike getValidateUC, which also needs the ext
            // repository; WithoutGatewaySceneDetailViewModel receives both validators.
            return new ValidateSceneWithoutGatewayUseCase(deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @SuppressWarnings("unchecked")
        @Override
        public UpdateEditActionUseCase getUpdateEditActionUseCase() {
            // New instance per call; ActionDatapointListViewModel, DelayViewModel,
            // MessagePushViewModel and RecommendDetailViewModel get one.
            return new UpdateEditActionUseCase(editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
        }

        @Override
        public IDevCyneRioUsecase cyneRioEntryPoint() {
            // The first call traces: cyneRioUsecase empty, case 1 runs, reads
            // cyneRioRepository.get(), case 2 runs and builds the repository with a new
            // OfflineBusiness; both results are then cached for later calls.
            return cyneRioUsecase.get();
        }

        @Override
        public CoroutineDispatcher ioDispatcherPoint() {
            // Returns the DispatcherProvider dispatcher, not the AppModule one that use cases here
            // receive.
            return ioDispatcher.get();
        }

        /**
         * One class serves all 19 singleton bindings: the id picks the case, and the caller trusts
         * T to match that case's result through an unchecked cast. It holds the component rather
         * than the dependencies, so dependencies are looked up at get() time.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonC;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonC, int id) {
                this.singletonC = singletonC;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Cases read sibling fields through singletonC and call get() on them, so asking
                // for one binding can recursively build its whole upstream chain; DoubleCheck on
                // each field keeps any of them from being built twice.
                switch (id) {
                    // Uses DispatcherProvider rather than AppModule, which is why
                    // ioDispatcherPoint may differ from the dispatcher inside use cases.
                    case 0:
                        // CoroutineDispatcher
                        return (T) DispatcherProvider_ProviderIoDispatcherFactory.providerIoDispatcher(singletonC.dispatcherProvider);

                    // Reads the id 2 field, so the first usecase request also builds the
                    // repository.
                    case 1:
                        // IDevCyneRioUsecase
                        return (T) UsecaseProvider_ProviderCyneRioUsecaseFactory.providerCyneRioUsecase(singletonC.usecaseProvider, singletonC.cyneRioRepository.get());

                    // The OfflineBusiness is created inline each time this case runs; wrapping in
                    // DoubleCheck limits that to one run per component.
                    case 2:
                        // ICyneRioRepository
                        return (T) RepositoryProvider_ProviderCyneRioRepositoryFactory.providerCyneRioRepository(singletonC.repositoryProvider, new OfflineBusiness());

                    // Takes only AppModule, so the scope has no other dependency inside this
                    // graph.
                    case 3:
                        // CoroutineScope
                        return (T) AppModule_ProvidesApplicationScopeFactory.providesApplicationScope(singletonC.appModule);

                    // No upstream bindings; only the repository module is passed.
                    case 4:
                        // PreferenceStorage
                        return (T) RepositoryModule_ProviderPreferenceStorageFactory.providerPreferenceStorage(singletonC.repositoryModule);

                    // The five inputs are evaluated left to right: module, service (6), database
                    // (7), context, then pedestal repository (8). By the time case 8 runs, 6 and 7
                    // are already cached, so it reuses them.
                    case 5:
                        // SceneRepository
                        return (T) RepositoryModule_ProvideSceneRepositoryFactory.provideSceneRepository(singletonC.repositoryModule, singletonC.sceneService.get(), singletonC.sceneDataBase.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), singletonC.scenePedestalRepository.get());

                    // A leaf: only the repository module goes in.
                    case 6:
                        // ISceneService
                        return (T) RepositoryModule_ProvideSceneServiceFactory.provideSceneService(singletonC.repositoryModule);

                    // The context comes straight from ApplicationContextModule on each run;
                    // DoubleCheck ensures the database itself is opened once.
                    case 7:
                        // SceneDataBase
                        return (T) RepositoryModule_ProvideSceneDbFactory.provideSceneDb(singletonC.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                    // Same service and database as case 5 plus the context; sceneRepository
                    // receives the result, so the two share their service and database objects.
                    case 8:
                        // ScenePedestalRepository<NormalScene>
                        return (T) RepositoryModule_ProvideScenePedestalRepositoryFactory.provideScenePedestalRepository(singletonC.repositoryModule, singletonC.sceneService.get(), singletonC.sceneDataBase.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                    // A leaf with no upstream bindings.
                    case 9:
                        // EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>
                        return (T) RepositoryModule_ProvideEditScenePedestalRepositoryFactory.provideEditScenePedestalRepository(singletonC.repositoryModule);

                    // Builds the edit repository around the id 9 pedestal, creating that pedestal
                    // on first need.
                    case 10:
                        // EditSceneRepository
                        return (T) RepositoryModule_ProvideEditSceneRepositoryFactory.provideEditSceneRepository(singletonC.repositoryModule, singletonC.editScenePedestalRepository.get());

                    // Pulls the service (6) and device data source (12); those are its only
                    // dependencies.
                    case 11:
                        // DeviceRepository
                        return (T) RepositoryModule_ProvideDeviceRepositoryFactory.provideDeviceRepository(singletonC.repositoryModule, singletonC.sceneService.get(), singletonC.deviceDataSource.get());

                    // A leaf; only the repository module is passed.
                    case 12:
                        // DeviceDataSource
                        return (T) RepositoryModule_ProvideDeviceDataSourceFactory.provideDeviceDataSource(singletonC.repositoryModule);

                    // Depends only on the service, so it can be built without touching the
                    // database.
                    case 13:
                        // ExtRepository
                        return (T) RepositoryModule_ProvideExtRepositoryFactory.provideExtRepository(singletonC.repositoryModule, singletonC.sceneService.get());

                    // Depends only on the service.
                    case 14:
                        // RecommendRepository
                        return (T) RepositoryModule_ProvideRecommendRepositoryFactory.provideRecommendRepository(singletonC.repositoryModule, singletonC.sceneService.get());

                    // Needs both the service and the database, so its first build may create
                    // either.
                    case 15:
                        // ConditionRepository
                        return (T) RepositoryModule_ProvideConditionRepositoryFactory.provideConditionRepository(singletonC.repositoryModule, singletonC.sceneService.get(), singletonC.sceneDataBase.get());

                    // Uses only the database, no service.
                    case 16:
                        // FamilySettingRepository
                        return (T) RepositoryModule_ProvideFamilyRepositoryFactory.provideFamilyRepository(singletonC.repositoryModule, singletonC.sceneDataBase.get());

                    // Depends only on the service; push, status, security switch, extend action
                    // and link-light use cases wrap the result.
                    case 17:
                        // ActionRepository
                        return (T) RepositoryModule_ProvideActionRepositoryFactory.provideActionRepository(singletonC.repositoryModule, singletonC.sceneService.get());

                    // Needs service and database, like condition and scene repositories.
                    case 18:
                        // LogRepository
                        return (T) RepositoryModule_ProvideLogRepositoryFactory.provideLogRepository(singletonC.repositoryModule, singletonC.sceneService.get(), singletonC.sceneDataBase.get());

                    // Reached only for ids outside 0 to 18; a provider constructed with such an id
                    // fails at its first get(), not when it is created.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Declares no members of its own.
     */
    public static final class ServiceCImpl extends App_HiltComponents.ServiceC {}

    /**
     * Scope between singleton and activity. It keeps the delegate module and a memoized lifecycle,
     * and builds the use cases that view models reach through it; every activity and view model
     * component below holds a reference to one instance.
     */
    public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
        /**
         * Self-reference handed to ActivityCBuilder so activity components keep a link back to
         * this retained component.
         */
        public final ActivityRetainedCImpl activityRetainedC = this;

        public final SingletonCImpl singletonC;

        /**
         * A new module instance per retained component, supplied by
         * ActivityRetainedCBuilder.build; delegates built here call its provider method.
         */
        public final SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModule;

        /**
         * DoubleCheck keeps one RetainedLifecycleImpl per retained component, so repeated calls to
         * getActivityRetainedLifecycle return the same object.
         */
        public Provider<ActivityRetainedLifecycle> retainedLifecycleProvider;

        /**
         * Only assigns references; the lifecycle provider is wrapped but not read, so no lifecycle
         * exists until first asked for.
         */
        public ActivityRetainedCImpl(SingletonCImpl singletonC, SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModuleParam) {
            this.singletonC = singletonC;
            this.sceneOperateViewModelDelegateModule = sceneOperateViewModelDelegateModuleParam;
            this.retainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>());
        }

        /**
         * Static and unscoped: each call builds a new delegate from six inputs, namely the module,
         * a new scene-detail loader, a new manual executor, a simple-scene loader, an automation
         * switch and the singleton application scope. Six view models call it (automation list,
         * device scenes, manual list and the three dashboards), so each gets its own delegate
         * sharing that scope and the scene repository.
         */
        public static SceneOperateViewModelDelegate getSceneOperateViewModelDelegate(ActivityRetainedCImpl activityRetainedC) {
            return SceneOperateViewModelDelegateModule_ProvideSceneOperateViewModelDelegateFactory.provideSceneOperateViewModelDelegate(activityRetainedC.sceneOperateViewModelDelegateModule, activityRetainedC.singletonC.getLoadSceneDetailUseCase(), new ExecuteManualUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(activityRetainedC.singletonC.appModule)), activityRetainedC.loadSimpleSceneUseCase(), activityRetainedC.switchAutomationUseCase(), activityRetainedC.singletonC.applicationScope.get());
        }

        /**
         * New instance per call, wrapping the singleton scene repository; used by the delegate and
         * by ExecuteResultViewModel and the two scene-detail view models.
         */
        @SuppressWarnings("unchecked")
        public LoadSimpleSceneUseCase loadSimpleSceneUseCase() {
            return new LoadSimpleSceneUseCase(singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonC.appModule));
        }

        /**
         * New instance per call; used by the delegate and the two scene-detail view models.
         */
        @SuppressWarnings("unchecked")
        public SwitchAutomationUseCase switchAutomationUseCase() {
            return new SwitchAutomationUseCase(singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonC.appModule));
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a fresh builder tied to this retained component, so every activity
            // built from it shares this component's delegate module and lifecycle.
            return new ActivityCBuilder(singletonC, activityRetainedC);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Same RetainedLifecycleImpl on every call for this component.
            return retainedLifecycleProvider.get();
        }

        /**
         * Serves a single binding: the constructor fixes the id at 0.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final int id;

            public SwitchingProvider() {
                this.id = 0;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // With the id fixed at 0 this branch is never taken; execution goes on to create
                // the lifecycle.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // ActivityRetainedLifecycle
                return (T) new RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Built per ViewModelCBuilder.build. Its 34 provider fields are not wrapped in DoubleCheck, so
     * each get() constructs a new view model with fresh use cases. The static helpers below build
     * use cases that several cases share as types, not as instances.
     */
    public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
        /**
         * The singleton this component reads repositories from; SwitchingProvider reaches it both
         * through this field and through its own captured copy, which is the same object.
         */
        public final SingletonCImpl singletonC;

        /**
         * Field names, the ids 0 to 33 in the constructor, the switch cases and the map entries
         * follow one alphabetical order of view model class. Adding a view model means keeping all
         * four in step, plus the key set built in ActivityCImpl.
         */
        public Provider<ActionDatapointListViewModel> actionDatapointListViewModel;

        public Provider<AutomationListViewModel> automationListViewModel;

        public Provider<ChooseCityViewModel> chooseCityViewModel;

        public Provider<ChooseLinkageViewModel> chooseLinkageViewModel;

        public Provider<ConditionDatapointListViewModel> conditionDatapointListViewModel;

        public Provider<ConstructGuideViewModel> constructGuideViewModel;

        public Provider<DelayViewModel> delayViewModel;

        public Provider<DeviceChooseViewModel> deviceChooseViewModel;

        public Provider<DeviceScenesVieModel> deviceScenesVieModel;

        public Provider<EffectivePeriodViewModel> effectivePeriodViewModel;

        public Provider<ExceptionDetailViewModel> exceptionDetailViewModel;

        public Provider<ExecuteResultViewModel> executeResultViewModel;

        public Provider<GeofencingModeViewModel> geofencingModeViewModel;

        public Provider<IconStyleViewModel> iconStyleViewModel;

        public Provider<InvalidSceneViewModel> invalidSceneViewModel;

        public Provider<LinkageTypeViewModel> linkageTypeViewModel;

        public Provider<LockMemberViewModel> lockMemberViewModel;

        public Provider<ManualListViewModel> manualListViewModel;

        public Provider<MessagePushViewModel> messagePushViewModel;

        public Provider<NormalSceneDetailViewModel> normalSceneDetailViewModel;

        public Provider<OfflineDeviceListModel> offlineDeviceListModel;

        public Provider<RecommendDetailViewModel> recommendDetailViewModel;

        public Provider<RecommendListViewModel> recommendListViewModel;

        public Provider<SceneDashboardDPCViewModel> sceneDashboardDPCViewModel;

        public Provider<SceneDashboardViewModel> sceneDashboardViewModel;

        public Provider<SceneDashboardWholeHouseViewModel> sceneDashboardWholeHouseViewModel;

        public Provider<SceneExtensionInfoViewModel> sceneExtensionInfoViewModel;

        public Provider<SceneHomeViewModel> sceneHomeViewModel;

        public Provider<SceneLogsViewModel> sceneLogsViewModel;

        public Provider<SceneSortViewModel> sceneSortViewModel;

        public Provider<TimerViewModel> timerViewModel;

        public Provider<WeatherDetailViewModel> weatherDetailViewModel;

        public Provider<WeatherListViewModel> weatherListViewModel;

        public Provider<WithoutGatewaySceneDetailViewModel> withoutGatewaySceneDetailViewModel;

        /**
         * activityRetainedC is not kept on this class; it reaches retained-scope helpers only
         * through each SwitchingProvider, which captures it. No provider is read here, so nothing
         * is built until the map is queried.
         */
        public ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.actionDatapointListViewModel = new SwitchingProvider<ActionDatapointListViewModel>(singletonC, activityRetainedC, this, 0);
            this.automationListViewModel = new SwitchingProvider<AutomationListViewModel>(singletonC, activityRetainedC, this, 1);
            this.chooseCityViewModel = new SwitchingProvider<ChooseCityViewModel>(singletonC, activityRetainedC, this, 2);
            this.chooseLinkageViewModel = new SwitchingProvider<ChooseLinkageViewModel>(singletonC, activityRetainedC, this, 3);
            this.conditionDatapointListViewModel = new SwitchingProvider<ConditionDatapointListViewModel>(singletonC, activityRetainedC, this, 4);
            this.constructGuideViewModel = new SwitchingProvider<ConstructGuideViewModel>(singletonC, activityRetainedC, this, 5);
            this.delayViewModel = new SwitchingProvider<DelayViewModel>(singletonC, activityRetainedC, this, 6);
            this.deviceChooseViewModel = new SwitchingProvider<DeviceChooseViewModel>(singletonC, activityRetainedC, this, 7);
            this.deviceScenesVieModel = new SwitchingProvider<DeviceScenesVieModel>(singletonC, activityRetainedC, this, 8);
            this.effectivePeriodViewModel = new SwitchingProvider<EffectivePeriodViewModel>(singletonC, activityRetainedC, this, 9);
            this.exceptionDetailViewModel = new SwitchingProvider<ExceptionDetailViewModel>(singletonC, activityRetainedC, this, 10);
            this.executeResultViewModel = new SwitchingProvider<ExecuteResultViewModel>(singletonC, activityRetainedC, this, 11);
            this.geofencingModeViewModel = new SwitchingProvider<GeofencingModeViewModel>(singletonC, activityRetainedC, this, 12);
            this.iconStyleViewModel = new SwitchingProvider<IconStyleViewModel>(singletonC, activityRetainedC, this, 13);
            this.invalidSceneViewModel = new SwitchingProvider<InvalidSceneViewModel>(singletonC, activityRetainedC, this, 14);
            this.linkageTypeViewModel = new SwitchingProvider<LinkageTypeViewModel>(singletonC, activityRetainedC, this, 15);
            this.lockMemberViewModel = new SwitchingProvider<LockMemberViewModel>(singletonC, activityRetainedC, this, 16);
            this.manualListViewModel = new SwitchingProvider<ManualListViewModel>(singletonC, activityRetainedC, this, 17);
            this.messagePushViewModel = new SwitchingProvider<MessagePushViewModel>(singletonC, activityRetainedC, this, 18);
            this.normalSceneDetailViewModel = new SwitchingProvider<NormalSceneDetailViewModel>(singletonC, activityRetainedC, this, 19);
            this.offlineDeviceListModel = new SwitchingProvider<OfflineDeviceListModel>(singletonC, activityRetainedC, this, 20);
            this.recommendDetailViewModel = new SwitchingProvider<RecommendDetailViewModel>(singletonC, activityRetainedC, this, 21);
            this.recommendListViewModel = new SwitchingProvider<RecommendListViewModel>(singletonC, activityRetainedC, this, 22);
            this.sceneDashboardDPCViewModel = new SwitchingProvider<SceneDashboardDPCViewModel>(singletonC, activityRetainedC, this, 23);
            this.sceneDashboardViewModel = new SwitchingProvider<SceneDashboardViewModel>(singletonC, activityRetainedC, this, 24);
            this.sceneDashboardWholeHouseViewModel = new SwitchingProvider<SceneDashboardWholeHouseViewModel>(singletonC, activityRetainedC, this, 25);
            this.sceneExtensionInfoViewModel = new SwitchingProvider<SceneExtensionInfoViewModel>(singletonC, activityRetainedC, this, 26);
            this.sceneHomeViewModel = new SwitchingProvider<SceneHomeViewModel>(singletonC, activityRetainedC, this, 27);
            this.sceneLogsViewModel = new SwitchingProvider<SceneLogsViewModel>(singletonC, activityRetainedC, this, 28);
            this.sceneSortViewModel = new SwitchingProvider<SceneSortViewModel>(singletonC, activityRetainedC, this, 29);
            this.timerViewModel = new SwitchingProvider<TimerViewModel>(singletonC, activityRetainedC, this, 30);
            this.weatherDetailViewModel = new SwitchingProvider<WeatherDetailViewModel>(singletonC, activityRetainedC, this, 31);
            this.weatherListViewModel = new SwitchingProvider<WeatherListViewModel>(singletonC, activityRetainedC, this, 32);
            this.withoutGatewaySceneDetailViewModel = new SwitchingProvider<WithoutGatewaySceneDetailViewModel>(singletonC, activityRetainedC, this, 33);
        }

        /**
         * New instance per call over the scene repository; DeviceScenesVieModel and
         * SceneDashboardDPCViewModel receive it.
         */
        public static RefreshNormalListByTypeUseCase refreshNormalListByTypeUseCase(ViewModelCImpl viewModelC) {
            return new RefreshNormalListByTypeUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Over the ext repository; IconStyleViewModel, NormalSceneDetailViewModel,
         * SceneExtensionInfoViewModel and WithoutGatewaySceneDetailViewModel each get a separate
         * instance.
         */
        public static LoadIconStyleUseCase loadIconStyleUseCase(ViewModelCImpl viewModelC) {
            return new LoadIconStyleUseCase(viewModelC.singletonC.extRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Same consumers as loadIconStyleUseCase and the same ext repository, so loading and
         * generating icon styles reach one repository object.
         */
        public static GenerateIconStyleUseCase generateIconStyleUseCase(ViewModelCImpl viewModelC) {
            return new GenerateIconStyleUseCase(viewModelC.singletonC.extRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Shared by ManualListViewModel and InvalidSceneViewModel, each with its own instance.
         */
        public static LoadInvalidManualListUseCase loadInvalidManualListUseCase(ViewModelCImpl viewModelC) {
            return new LoadInvalidManualListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * InvalidSceneViewModel and SceneSortViewModel receive it; both go to the scene
         * repository.
         */
        public static DeleteBatchSceneUseCase deleteBatchSceneUseCase(ViewModelCImpl viewModelC) {
            return new DeleteBatchSceneUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Wraps the action repository; MessagePushViewModel and RecommendDetailViewModel receive
         * it.
         */
        public static LoadPushListUseCase loadPushListUseCase(ViewModelCImpl viewModelC) {
            return new LoadPushListUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Action-repository reader used by MessagePushViewModel and RecommendDetailViewModel,
         * paired in both with loadSmsStatusUseCase.
         */
        public static LoadMobileStatusUseCase loadMobileStatusUseCase(ViewModelCImpl viewModelC) {
            return new LoadMobileStatusUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Same consumers and repository as loadMobileStatusUseCase.
         */
        public static LoadSmsStatusUseCase loadSmsStatusUseCase(ViewModelCImpl viewModelC) {
            return new LoadSmsStatusUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case given only to the two scene-detail view models.
         */
        public static ResetEditStatusConditionsUseCase resetEditStatusConditionsUseCase(ViewModelCImpl viewModelC) {
            return new ResetEditStatusConditionsUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for the two scene-detail view models.
         */
        public static NameUpdateEventUserCase nameUpdateEventUserCase(ViewModelCImpl viewModelC) {
            return new NameUpdateEventUserCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Wraps the scene repository, not the edit repository, unlike the other edit-named helpers
         * around it.
         */
        public static SaveEditSceneUseCase saveEditSceneUseCase(ViewModelCImpl viewModelC) {
            return new SaveEditSceneUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Scene-repository deletion shared by the two scene-detail view models and
         * SceneSortViewModel.
         */
        public static DeleteSceneUseCase deleteSceneUseCase(ViewModelCImpl viewModelC) {
            return new DeleteSceneUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for both scene-detail view models and
         * SceneExtensionInfoViewModel.
         */
        public static UpdateSceneExtConditionUseCase updateSceneExtConditionUseCase(ViewModelCImpl viewModelC) {
            return new UpdateSceneExtConditionUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Given only to the two scene-detail view models.
         */
        public static UpdateSceneEffectScopeUseCase updateSceneEffectScopeUseCase(ViewModelCImpl viewModelC) {
            return new UpdateSceneEffectScopeUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for the two scene-detail view models.
         */
        public static RemoveStatusConditionUseCase removeStatusConditionUseCase(ViewModelCImpl viewModelC) {
            return new RemoveStatusConditionUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for the two scene-detail view models.
         */
        public static RemoveConditionUseCase removeConditionUseCase(ViewModelCImpl viewModelC) {
            return new RemoveConditionUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Besides the two scene-detail view models, RecommendDetailViewModel also receives this.
         */
        public static RemoveActionUseCase removeActionUseCase(ViewModelCImpl viewModelC) {
            return new RemoveActionUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for the two scene-detail view models.
         */
        public static SortActionsUseCase sortActionsUseCase(ViewModelCImpl viewModelC) {
            return new SortActionsUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for the two scene-detail view models.
         */
        public static LoadSceneChangeUseCase loadSceneChangeUseCase(ViewModelCImpl viewModelC) {
            return new LoadSceneChangeUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * The only helper here that takes a repository and no dispatcher.
         */
        public static GetEditSceneUseCase getEditSceneUseCase(ViewModelCImpl viewModelC) {
            return new GetEditSceneUseCase(viewModelC.singletonC.editSceneRepository.get());
        }

        /**
         * Action-repository use case for the two scene-detail view models, paired with
         * refreshSecuritySwitchUseCase.
         */
        public static LoadSecuritySwitchUseCase loadSecuritySwitchUseCase(ViewModelCImpl viewModelC) {
            return new LoadSecuritySwitchUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Action-repository use case for the two scene-detail view models, paired with
         * loadExtendActionItemUseCase.
         */
        public static RefreshExtendActionsUseCase refreshExtendActionsUseCase(ViewModelCImpl viewModelC) {
            return new RefreshExtendActionsUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Action-repository use case for the two scene-detail view models.
         */
        public static LoadExtendActionItemUseCase loadExtendActionItemUseCase(ViewModelCImpl viewModelC) {
            return new LoadExtendActionItemUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Recommend-repository use case for RecommendDetailViewModel and
         * SceneDashboardDPCViewModel.
         */
        public static UnifiedDislikeRecommendUseCase unifiedDislikeRecommendUseCase(ViewModelCImpl viewModelC) {
            return new UnifiedDislikeRecommendUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Recommend-repository use case for the DPC and regular dashboard view models.
         */
        public static LoadDashboardRecommendUseCase loadDashboardRecommendUseCase(ViewModelCImpl viewModelC) {
            return new LoadDashboardRecommendUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Recommend-repository use case for the DPC and regular dashboard view models.
         */
        public static UnlikeRecommendUseCase unlikeRecommendUseCase(ViewModelCImpl viewModelC) {
            return new UnlikeRecommendUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Reads from preference storage rather than a repository; the two dashboard view models
         * get it together with the writer below.
         */
        public static LoadDashboardRecommendConfig loadDashboardRecommendConfig(ViewModelCImpl viewModelC) {
            return new LoadDashboardRecommendConfig(viewModelC.singletonC.preferenceStorage.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Recommend-repository use case for the two dashboard view models.
         */
        public static RefreshRecommendListUseCase refreshRecommendListUseCase(ViewModelCImpl viewModelC) {
            return new RefreshRecommendListUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Preference-storage writer paired with loadDashboardRecommendConfig in both dashboard
         * view models.
         */
        public static WriteDashboardRecommendConfig writeDashboardRecommendConfig(ViewModelCImpl viewModelC) {
            return new WriteDashboardRecommendConfig(viewModelC.singletonC.preferenceStorage.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Scene-repository use case for SceneHomeViewModel and WithoutGatewaySceneDetailViewModel.
         */
        public static DeleteDbSceneUseCase deleteDbSceneUseCase(ViewModelCImpl viewModelC) {
            return new DeleteDbSceneUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * The most widely used helper: 17 of the 34 view models receive a new instance, and every
         * one wraps the same edit repository.
         */
        public static LoadEditSceneUseCase loadEditSceneUseCase(ViewModelCImpl viewModelC) {
            return new LoadEditSceneUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * AutomationListViewModel, ChooseLinkageViewModel and SceneSortViewModel get this
         * alongside the remote variant below.
         */
        public static LoadNormalAutomationListUseCase loadNormalAutomationListUseCase(ViewModelCImpl viewModelC) {
            return new LoadNormalAutomationListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Scene-repository use case with the same three consumers as
         * loadNormalAutomationListUseCase.
         */
        public static LoadNormalAutomationListUseCaseFromRemote loadNormalAutomationListUseCaseFromRemote(ViewModelCImpl viewModelC) {
            return new LoadNormalAutomationListUseCaseFromRemote(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Scene-repository use case for AutomationListViewModel and InvalidSceneViewModel.
         */
        public static LoadInvalidAutomationListUseCase loadInvalidAutomationListUseCase(ViewModelCImpl viewModelC) {
            return new LoadInvalidAutomationListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Recommend-repository use case for the automation list, manual list, construct guide and
         * recommend list view models.
         */
        public static LoadRecommendListUseCase loadRecommendListUseCase(ViewModelCImpl viewModelC) {
            return new LoadRecommendListUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Wraps the scene repository, not preference storage; the automation and manual list view
         * models receive it.
         */
        public static WriteSceneListIsEmpty writeSceneListIsEmpty(ViewModelCImpl viewModelC) {
            return new WriteSceneListIsEmpty(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Condition-repository use case for ChooseCityViewModel, EffectivePeriodViewModel and
         * WeatherDetailViewModel.
         */
        public static LocateCityByCoordinateUseCase locateCityByCoordinateUseCase(ViewModelCImpl viewModelC) {
            return new LocateCityByCoordinateUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Family-setting use case with the same three consumers as locateCityByCoordinateUseCase.
         */
        public static FamilySettingUseCase familySettingUseCase(ViewModelCImpl viewModelC) {
            return new FamilySettingUseCase(viewModelC.singletonC.familySettingRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Four view models receive it: ChooseLinkage, ManualList, SceneDashboard and SceneSort.
         */
        public static LoadNormalManualListUseCase loadNormalManualListUseCase(ViewModelCImpl viewModelC) {
            return new LoadNormalManualListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Scene-repository use case with the same four consumers as loadNormalManualListUseCase.
         */
        public static LoadNormalManualListUseCaseFromRemote loadNormalManualListUseCaseFromRemote(ViewModelCImpl viewModelC) {
            return new LoadNormalManualListUseCaseFromRemote(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for ConditionDatapoint, the two scene-detail view models and
         * WeatherDetail.
         */
        public static LoadEditStatusConditionsUseCase loadEditStatusConditionsUseCase(ViewModelCImpl viewModelC) {
            return new LoadEditStatusConditionsUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Edit-repository use case for ConditionDatapointListViewModel and WeatherDetailViewModel.
         */
        public static UpdateEditStatusConditionUseCase updateEditStatusConditionUseCase(ViewModelCImpl viewModelC) {
            return new UpdateEditStatusConditionUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Condition-repository use case for ConstructGuide and both scene-detail view models.
         */
        public static LoadConditionItemUseCase loadConditionItemUseCase(ViewModelCImpl viewModelC) {
            return new LoadConditionItemUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Condition-repository use case with the same three consumers as loadConditionItemUseCase.
         */
        public static LoadExtendConditionItemUseCase loadExtendConditionItemUseCase(ViewModelCImpl viewModelC) {
            return new LoadExtendConditionItemUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Four consumers: ConstructGuide, both scene-detail view models and RecommendDetail.
         */
        public static LoadConditionAllUseCase loadConditionAllUseCase(ViewModelCImpl viewModelC) {
            return new LoadConditionAllUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Action-repository use case for ConstructGuide and both scene-detail view models.
         */
        public static RefreshSecuritySwitchUseCase refreshSecuritySwitchUseCase(ViewModelCImpl viewModelC) {
            return new RefreshSecuritySwitchUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Takes only a dispatcher and no repository; ConstructGuide and both scene-detail view
         * models receive it.
         */
        public static LoadSupportConditionType loadSupportConditionType(ViewModelCImpl viewModelC) {
            return new LoadSupportConditionType(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule));
        }

        /**
         * Builds a new immutable map on each call, but its values are this component's provider
         * fields, so repeated calls hand back the same providers.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        @Override
        public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
            // The raw Provider casts let each typed provider sit under the Provider<ViewModel>
            // value type. The keys are string literals, so the compiler does not check them when a
            // view model class is renamed or moved; the matching string must change too. Guava's
            // build() rejects a duplicate key with an exception, and 34 is only a sizing hint that
            // does not limit the entries.
            return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(34).put("com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel", ((Provider) actionDatapointListViewModel)).put("com.calverex.smart.scene.home.automation.AutomationListViewModel", ((Provider) automationListViewModel)).put("com.calverex.smart.scene.condition.position.ChooseCityViewModel", ((Provider) chooseCityViewModel)).put("com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel", ((Provider) chooseLinkageViewModel)).put("com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel", ((Provider) conditionDatapointListViewModel)).put("com.calverex.smart.scene.construct.guide.ConstructGuideViewModel", ((Provider) constructGuideViewModel)).put("com.calverex.smart.scene.action.delay.DelayViewModel", ((Provider) delayViewModel)).put("com.calverex.smart.scene.device.choose.DeviceChooseViewModel", ((Provider) deviceChooseViewModel)).put("com.calverex.smart.scene.home.device.DeviceScenesVieModel", ((Provider) deviceScenesVieModel)).put("com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel", ((Provider) effectivePeriodViewModel)).put("com.calverex.smart.scene.record.exception.ExceptionDetailViewModel", ((Provider) exceptionDetailViewModel)).put("com.calverex.smart.scene.home.execute.ExecuteResultViewModel", ((Provider) executeResultViewModel)).put("com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel", ((Provider) geofencingModeViewModel)).put("com.calverex.smart.scene.construct.extension.IconStyleViewModel", ((Provider) iconStyleViewModel)).put("com.calverex.smart.scene.home.invalid.InvalidSceneViewModel", ((Provider) invalidSceneViewModel)).put("com.calverex.smart.scene.action.linkage.LinkageTypeViewModel", ((Provider) linkageTypeViewModel)).put("com.calverex.smart.scene.condition.member.LockMemberViewModel", ((Provider) lockMemberViewModel)).put("com.calverex.smart.scene.home.manual.ManualListViewModel", ((Provider) manualListViewModel)).put("com.calverex.smart.scene.action.push.MessagePushViewModel", ((Provider) messagePushViewModel)).put("com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel", ((Provider) normalSceneDetailViewModel)).put("com.calverex.smart.scene.home.offline.OfflineDeviceListModel", ((Provider) offlineDeviceListModel)).put("com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel", ((Provider) recommendDetailViewModel)).put("com.calverex.smart.scene.recommend.list.RecommendListViewModel", ((Provider) recommendListViewModel)).put("com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel", ((Provider) sceneDashboardDPCViewModel)).put("com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel", ((Provider) sceneDashboardViewModel)).put("com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel", ((Provider) sceneDashboardWholeHouseViewModel)).put("com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel", ((Provider) sceneExtensionInfoViewModel)).put("com.calverex.smart.scene.home.tab.SceneHomeViewModel", ((Provider) sceneHomeViewModel)).put("com.calverex.smart.scene.record.list.SceneLogsViewModel", ((Provider) sceneLogsViewModel)).put("com.calverex.smart.scene.home.sort.SceneSortViewModel", ((Provider) sceneSortViewModel)).put("com.calverex.smart.scene.condition.timer.TimerViewModel", ((Provider) timerViewModel)).put("com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel", ((Provider) weatherDetailViewModel)).put("com.calverex.smart.scene.condition.weather.WeatherListViewModel", ((Provider) weatherListViewModel)).put("com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel", ((Provider) withoutGatewaySceneDetailViewModel)).build();
        }

        /**
         * Empty, so no view model here is created through an assisted factory.
         */
        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * Holds all three scope levels so one case body can mix singleton repositories,
         * retained-scope helpers and view-model helpers.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonC;

            public final ActivityRetainedCImpl activityRetainedC;

            public final ViewModelCImpl viewModelC;

            public final int id;

            /**
             * The singletonC here and viewModelC.singletonC come from the same constructor call,
             * so case bodies may use either one interchangeably.
             */
            public SwitchingProvider(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ViewModelCImpl viewModelC, int id) {
                this.singletonC = singletonC;
                this.activityRetainedC = activityRetainedC;
                this.viewModelC = viewModelC;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Each case builds a complete view model on every call, with no caching; the cast
                // to T is unchecked, so the id in the constructor must match the case.
                switch (id) {
                    // Four arguments: two light datapoint loaders built inline over the device
                    // repository, the singleton's action updater and the edit-scene loader. The
                    // first call may build the whole device repository chain.
                    case 0:
                        // ActionDatapointListViewModel
                        return (T) new ActionDatapointListViewModel(new LoadLightActionDeviceDpListUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadLightActionGroupDpListUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), singletonC.getUpdateEditActionUseCase(), ViewModelCImpl.loadEditSceneUseCase(viewModelC));

                    // Seven arguments. The delegate comes from the retained component captured by
                    // this provider, so a new delegate is made for this view model from that
                    // component's module.
                    case 1:
                        // AutomationListViewModel
                        return (T) new AutomationListViewModel(ViewModelCImpl.loadNormalAutomationListUseCase(viewModelC), new LoadNormalAutomationSelectListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadNormalAutomationListUseCaseFromRemote(viewModelC), ViewModelCImpl.loadInvalidAutomationListUseCase(viewModelC), ViewModelCImpl.loadRecommendListUseCase(viewModelC), ActivityRetainedCImpl.getSceneOperateViewModelDelegate(activityRetainedC), ViewModelCImpl.writeSceneListIsEmpty(viewModelC));

                    // The context comes from ApplicationContextModule; LoadCityListUseCase is
                    // built inline over the condition repository.
                    case 2:
                        // ChooseCityViewModel
                        return (T) new ChooseCityViewModel(ViewModelCImpl.locateCityByCoordinateUseCase(viewModelC), new LoadCityListUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.familySettingUseCase(viewModelC), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                    // Gets both local and remote list loaders for manual and automation scenes,
                    // plus an inline UpdateEditActionListUseCase over the edit repository.
                    case 3:
                        // ChooseLinkageViewModel
                        return (T) new ChooseLinkageViewModel(ViewModelCImpl.loadNormalManualListUseCase(viewModelC), ViewModelCImpl.loadNormalAutomationListUseCase(viewModelC), ViewModelCImpl.loadNormalManualListUseCaseFromRemote(viewModelC), ViewModelCImpl.loadNormalAutomationListUseCaseFromRemote(viewModelC), new UpdateEditActionListUseCase(viewModelC.singletonC.editSceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadEditSceneUseCase(viewModelC));

                    // Five arguments drawing from both the singleton accessors and this
                    // component's helpers, all edit-related ones over the same edit repository.
                    case 4:
                        // ConditionDatapointListViewModel
                        return (T) new ConditionDatapointListViewModel(new LoadConditionDeviceDpListByGenreUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadEditSceneUseCase(viewModelC), ViewModelCImpl.loadEditStatusConditionsUseCase(viewModelC), singletonC.getUpdateEditConditionUseCase(), ViewModelCImpl.updateEditStatusConditionUseCase(viewModelC));

                    // Eleven arguments, including an inline LoadSceneCreateLimitUseCase over the
                    // scene repository and the application context.
                    case 5:
                        // ConstructGuideViewModel
                        return (T) new ConstructGuideViewModel(ViewModelCImpl.loadRecommendListUseCase(viewModelC), ViewModelCImpl.loadConditionItemUseCase(viewModelC), ViewModelCImpl.loadExtendConditionItemUseCase(viewModelC), ViewModelCImpl.loadConditionAllUseCase(viewModelC), ViewModelCImpl.refreshSecuritySwitchUseCase(viewModelC), new LoadSceneCreateLimitUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadEditSceneUseCase(viewModelC), singletonC.getUpdateEditConditionUseCase(), singletonC.getClearEditSceneUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule), ViewModelCImpl.loadSupportConditionType(viewModelC));

                    // Two arguments, both over the edit repository.
                    case 6:
                        // DelayViewModel
                        return (T) new DelayViewModel(ViewModelCImpl.loadEditSceneUseCase(viewModelC), singletonC.getUpdateEditActionUseCase());

                    // Eight arguments: six device use cases built inline, each a separate instance
                    // over the same device repository, then the edit-scene loader and finally the
                    // raw singleton scene service.
                    case 7:
                        // DeviceChooseViewModel
                        return (T) new DeviceChooseViewModel(new LoadConditionDeviceListUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadStatusConditionDeviceListUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadLockDeviceListUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadFaceDeviceListUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadActionDeviceListUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadEditSceneUseCase(viewModelC), new LoadDevOptionalListUnderGroupUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), singletonC.sceneService.get());

                    // LoadSceneAllListUseCase takes both the scene and ext repositories; this view
                    // model also gets its own delegate.
                    case 8:
                        // DeviceScenesVieModel
                        return (T) new DeviceScenesVieModel(new LoadSceneAllListUseCase(viewModelC.singletonC.sceneRepository.get(), viewModelC.singletonC.extRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.refreshNormalListByTypeUseCase(viewModelC), singletonC.getRefreshNormalListUC(), ActivityRetainedCImpl.getSceneOperateViewModelDelegate(activityRetainedC));

                    // Two city locators, by coordinate and by city id, both over the condition
                    // repository, plus the family-setting use case.
                    case 9:
                        // EffectivePeriodViewModel
                        return (T) new EffectivePeriodViewModel(ViewModelCImpl.locateCityByCoordinateUseCase(viewModelC), new LocateCityByCityIdUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.familySettingUseCase(viewModelC));

                    // Two log-detail use cases over the log repository; the first request can
                    // build logRepository, sceneService and sceneDataBase.
                    case 10:
                        // ExceptionDetailViewModel
                        return (T) new ExceptionDetailViewModel(new SceneLogDetailUseCase(viewModelC.singletonC.logRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new SceneLogDetailWithEventIdUseCase(viewModelC.singletonC.logRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));

                    // LoadExecuteResultUseCase and ReleaseDeviceMonitorUseCase take only a
                    // dispatcher; the simple-scene loader comes from the retained component.
                    case 11:
                        // ExecuteResultViewModel
                        return (T) new ExecuteResultViewModel(new LoadExecuteResultUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), activityRetainedC.loadSimpleSceneUseCase(), new LoadSceneDetailFromNetOnlyUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new ReleaseDeviceMonitorUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));

                    // Two arguments: the singleton's condition updater and the edit-scene loader.
                    case 12:
                        // GeofencingModeViewModel
                        return (T) new GeofencingModeViewModel(singletonC.getUpdateEditConditionUseCase(), ViewModelCImpl.loadEditSceneUseCase(viewModelC));

                    // Both arguments wrap the ext repository.
                    case 13:
                        // IconStyleViewModel
                        return (T) new IconStyleViewModel(ViewModelCImpl.loadIconStyleUseCase(viewModelC), ViewModelCImpl.generateIconStyleUseCase(viewModelC));

                    // Invalid automation and manual loaders plus batch delete, all over the scene
                    // repository.
                    case 14:
                        // InvalidSceneViewModel
                        return (T) new InvalidSceneViewModel(ViewModelCImpl.loadInvalidAutomationListUseCase(viewModelC), ViewModelCImpl.loadInvalidManualListUseCase(viewModelC), ViewModelCImpl.deleteBatchSceneUseCase(viewModelC));

                    // LoadLinkLightSceneUseCase is built inline over the action repository.
                    case 15:
                        // LinkageTypeViewModel
                        return (T) new LinkageTypeViewModel(ViewModelCImpl.loadEditSceneUseCase(viewModelC), new LoadLinkLightSceneUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));

                    // Three condition-repository use cases built inline, plus the edit-scene
                    // loader and the condition updater.
                    case 16:
                        // LockMemberViewModel
                        return (T) new LockMemberViewModel(new LoadLockDeviceMemberListUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadDeviceCondListUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadEditDeviceDetailUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadEditSceneUseCase(viewModelC), singletonC.getUpdateEditConditionUseCase());

                    // Seven arguments like case 1, but the delegate comes before the recommend
                    // loader here. The compiler checks each position by type, so the order must
                    // follow the constructor.
                    case 17:
                        // ManualListViewModel
                        return (T) new ManualListViewModel(ViewModelCImpl.loadNormalManualListUseCase(viewModelC), new LoadNormalManualSelectListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadNormalManualListUseCaseFromRemote(viewModelC), ViewModelCImpl.loadInvalidManualListUseCase(viewModelC), ActivityRetainedCImpl.getSceneOperateViewModelDelegate(activityRetainedC), ViewModelCImpl.loadRecommendListUseCase(viewModelC), ViewModelCImpl.writeSceneListIsEmpty(viewModelC));

                    // Seven arguments; the mobile and SMS push loaders are built inline over the
                    // action repository.
                    case 18:
                        // MessagePushViewModel
                        return (T) new MessagePushViewModel(ViewModelCImpl.loadPushListUseCase(viewModelC), singletonC.getUpdateEditActionUseCase(), new LoadMobilePushUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadSmsPushUseCase(viewModelC.singletonC.actionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadEditSceneUseCase(viewModelC), ViewModelCImpl.loadMobileStatusUseCase(viewModelC), ViewModelCImpl.loadSmsStatusUseCase(viewModelC));

                    // Thirty-three positional arguments. LoadSupportAction and
                    // LoadSupportCondition are built inline with only a dispatcher. Argument types
                    // differ, so a wrong order fails to compile rather than swapping use cases
                    // silently.
                    case 19:
                        // NormalSceneDetailViewModel
                        return (T) new NormalSceneDetailViewModel(ViewModelCImpl.loadEditSceneUseCase(viewModelC), ViewModelCImpl.loadEditStatusConditionsUseCase(viewModelC), singletonC.getUpdateEditSceneUseCase(), singletonC.getClearEditSceneUseCase(), ViewModelCImpl.resetEditStatusConditionsUseCase(viewModelC), singletonC.getLoadSceneDetailUseCase(), ViewModelCImpl.nameUpdateEventUserCase(viewModelC), ViewModelCImpl.loadConditionAllUseCase(viewModelC), ViewModelCImpl.loadExtendConditionItemUseCase(viewModelC), ViewModelCImpl.saveEditSceneUseCase(viewModelC), ViewModelCImpl.deleteSceneUseCase(viewModelC), activityRetainedC.loadSimpleSceneUseCase(), singletonC.getUpdateEditConditionUseCase(), ViewModelCImpl.loadConditionItemUseCase(viewModelC), ViewModelCImpl.updateSceneExtConditionUseCase(viewModelC), ViewModelCImpl.updateSceneEffectScopeUseCase(viewModelC), ViewModelCImpl.generateIconStyleUseCase(viewModelC), activityRetainedC.switchAutomationUseCase(), ViewModelCImpl.removeStatusConditionUseCase(viewModelC), ViewModelCImpl.removeConditionUseCase(viewModelC), ViewModelCImpl.removeActionUseCase(viewModelC), ViewModelCImpl.sortActionsUseCase(viewModelC), ViewModelCImpl.loadSceneChangeUseCase(viewModelC), ViewModelCImpl.loadIconStyleUseCase(viewModelC), singletonC.getValidateUC(), new LoadSupportAction(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.getEditSceneUseCase(viewModelC), ViewModelCImpl.refreshSecuritySwitchUseCase(viewModelC), ViewModelCImpl.loadSecuritySwitchUseCase(viewModelC), ViewModelCImpl.refreshExtendActionsUseCase(viewModelC), ViewModelCImpl.loadExtendActionItemUseCase(viewModelC), new LoadSupportCondition(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadSupportConditionType(viewModelC));

                    // A single inline use case over both the scene and ext repositories.
                    case 20:
                        // OfflineDeviceListModel
                        return (T) new OfflineDeviceListModel(new LoadOfflineDeviceUserCase(viewModelC.singletonC.sceneRepository.get(), viewModelC.singletonC.extRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));

                    // Sixteen arguments spanning five repositories (scene, recommend, action, edit
                    // and condition); three of them are built inline.
                    case 21:
                        // RecommendDetailViewModel
                        return (T) new RecommendDetailViewModel(new SaveRecommendUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.unifiedDislikeRecommendUseCase(viewModelC), new LoadDeviceRecommendDetailUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadPushListUseCase(viewModelC), singletonC.getUnifiedRefreshRecommendAllUC(), new LoadOemProductUrlUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadProductUrlUseCase(viewModelC.singletonC.recommendRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadMobileStatusUseCase(viewModelC), ViewModelCImpl.loadSmsStatusUseCase(viewModelC), singletonC.getUpdateEditSceneUseCase(), ViewModelCImpl.loadEditSceneUseCase(viewModelC), ViewModelCImpl.loadConditionAllUseCase(viewModelC), singletonC.getClearEditSceneUseCase(), singletonC.getUpdateEditActionUseCase(), ViewModelCImpl.removeActionUseCase(viewModelC), ViewModelCImpl.getEditSceneUseCase(viewModelC));

                    // Two arguments, both over the recommend repository.
                    case 22:
                        // RecommendListViewModel
                        return (T) new RecommendListViewModel(ViewModelCImpl.loadRecommendListUseCase(viewModelC), singletonC.getUnifiedRefreshRecommendAllUC());

                    // Eleven arguments. The last one is a bare dispatcher taken from AppModule,
                    // and the manual list loader is the dashboard-specific
                    // LoadDashboardNormalManualListUseCase.
                    case 23:
                        // SceneDashboardDPCViewModel
                        return (T) new SceneDashboardDPCViewModel(new LoadDashboardNormalManualListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.refreshNormalListByTypeUseCase(viewModelC), ViewModelCImpl.loadDashboardRecommendUseCase(viewModelC), ViewModelCImpl.unlikeRecommendUseCase(viewModelC), ViewModelCImpl.unifiedDislikeRecommendUseCase(viewModelC), ViewModelCImpl.loadDashboardRecommendConfig(viewModelC), ViewModelCImpl.refreshRecommendListUseCase(viewModelC), singletonC.getUnifiedRefreshRecommendAllUC(), ActivityRetainedCImpl.getSceneOperateViewModelDelegate(activityRetainedC), ViewModelCImpl.writeDashboardRecommendConfig(viewModelC), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonC.appModule));

                    // Eight arguments. This shares the recommend and config use cases with case 23
                    // but gets neither the unified dislike nor the unified refresh.
                    case 24:
                        // SceneDashboardViewModel
                        return (T) new SceneDashboardViewModel(ViewModelCImpl.loadNormalManualListUseCase(viewModelC), ViewModelCImpl.loadNormalManualListUseCaseFromRemote(viewModelC), ViewModelCImpl.loadDashboardRecommendUseCase(viewModelC), ViewModelCImpl.unlikeRecommendUseCase(viewModelC), ViewModelCImpl.loadDashboardRecommendConfig(viewModelC), ViewModelCImpl.refreshRecommendListUseCase(viewModelC), ActivityRetainedCImpl.getSceneOperateViewModelDelegate(activityRetainedC), ViewModelCImpl.writeDashboardRecommendConfig(viewModelC));

                    // Two arguments: a refresh use case and its own delegate.
                    case 25:
                        // SceneDashboardWholeHouseViewModel
                        return (T) new SceneDashboardWholeHouseViewModel(singletonC.getRefreshNormalListUC(), ActivityRetainedCImpl.getSceneOperateViewModelDelegate(activityRetainedC));

                    // Four arguments over the edit and ext repositories.
                    case 26:
                        // SceneExtensionInfoViewModel
                        return (T) new SceneExtensionInfoViewModel(ViewModelCImpl.loadEditSceneUseCase(viewModelC), ViewModelCImpl.updateSceneExtConditionUseCase(viewModelC), ViewModelCImpl.generateIconStyleUseCase(viewModelC), ViewModelCImpl.loadIconStyleUseCase(viewModelC));

                    // Built by the factory's newInstance with twelve arguments, including
                    // LoadIsSceneListEmpty, which takes no dispatcher, and the raw scene service.
                    case 27: {
                        // SceneHomeViewModel
                        SceneHomeViewModel model = SceneHomeViewModel_Factory.newInstance(singletonC.getRefreshNormalListUC(), singletonC.getUnifiedRefreshRecommendAllUC(), singletonC.getSwitchDbAutomationUC(), ViewModelCImpl.deleteDbSceneUseCase(viewModelC), singletonC.getLoadSceneDetailUseCase(), new LoadSceneTabUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadGuideShownConfig(viewModelC.singletonC.preferenceStorage.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new WriteGuideShownConfig(viewModelC.singletonC.preferenceStorage.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadIsSceneListEmpty(viewModelC.singletonC.sceneRepository.get()), new LoadSceneTabIconMore(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), singletonC.sceneService.get(), new CheckHasNewSceneLogUseCase(viewModelC.singletonC.logRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));
                        // The guide-banner use case is assigned after construction returns.
                        // Anything the view model's constructor or initializer blocks do with it
                        // would find it not yet set.
                        SceneHomeViewModel_MembersInjector.injectLoadGuideBannerSceneUseCase(model, new LoadGuideBannerSceneUseCase(viewModelC.singletonC.extRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));
                        // Returned only after member injection, so callers always receive the view
                        // model with the banner use case in place.
                        return (T) model;
                    }

                    // Two log-repository use cases built inline and the singleton scene-detail
                    // loader.
                    case 28:
                        // SceneLogsViewModel
                        return (T) new SceneLogsViewModel(new SceneLogsIncludeLocalListUseCase(viewModelC.singletonC.logRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), singletonC.getLoadSceneDetailUseCase(), new SceneLogDetailListUseCase(viewModelC.singletonC.logRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));

                    // Nine arguments; SortSceneListUseCase and ModifyRoomsBatchSceneUseCase are
                    // built inline over the scene repository.
                    case 29:
                        // SceneSortViewModel
                        return (T) new SceneSortViewModel(ViewModelCImpl.loadNormalManualListUseCase(viewModelC), ViewModelCImpl.loadNormalAutomationListUseCase(viewModelC), ViewModelCImpl.loadNormalManualListUseCaseFromRemote(viewModelC), ViewModelCImpl.loadNormalAutomationListUseCaseFromRemote(viewModelC), new SortSceneListUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), singletonC.getValidateUC(), ViewModelCImpl.deleteSceneUseCase(viewModelC), ViewModelCImpl.deleteBatchSceneUseCase(viewModelC), new ModifyRoomsBatchSceneUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)));

                    // Three arguments, the last being the application context.
                    case 30:
                        // TimerViewModel
                        return (T) new TimerViewModel(ViewModelCImpl.loadEditSceneUseCase(viewModelC), singletonC.getUpdateEditConditionUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

                    // Eight arguments; the two weather loaders are built inline over the condition
                    // repository.
                    case 31:
                        // WeatherDetailViewModel
                        return (T) new WeatherDetailViewModel(ViewModelCImpl.locateCityByCoordinateUseCase(viewModelC), new LoadWeatherDetailUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadEditWeatherDetailUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), singletonC.getUpdateEditConditionUseCase(), ViewModelCImpl.updateEditStatusConditionUseCase(viewModelC), ViewModelCImpl.loadEditSceneUseCase(viewModelC), ViewModelCImpl.loadEditStatusConditionsUseCase(viewModelC), ViewModelCImpl.familySettingUseCase(viewModelC));

                    // LoadWeatherListUseCase is built inline over the condition repository.
                    case 32:
                        // WeatherListViewModel
                        return (T) new WeatherListViewModel(new LoadWeatherListUseCase(viewModelC.singletonC.conditionRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadEditSceneUseCase(viewModelC));

                    // Thirty-seven arguments. The first 25 match case 19 in type and order; after
                    // them come the gateway-less additions: device group builder, the second
                    // validator, net-only scene detail and database delete.
                    case 33:
                        // WithoutGatewaySceneDetailViewModel
                        return (T) new WithoutGatewaySceneDetailViewModel(ViewModelCImpl.loadEditSceneUseCase(viewModelC), ViewModelCImpl.loadEditStatusConditionsUseCase(viewModelC), singletonC.getUpdateEditSceneUseCase(), singletonC.getClearEditSceneUseCase(), ViewModelCImpl.resetEditStatusConditionsUseCase(viewModelC), singletonC.getLoadSceneDetailUseCase(), ViewModelCImpl.nameUpdateEventUserCase(viewModelC), ViewModelCImpl.loadConditionAllUseCase(viewModelC), ViewModelCImpl.loadExtendConditionItemUseCase(viewModelC), ViewModelCImpl.saveEditSceneUseCase(viewModelC), ViewModelCImpl.deleteSceneUseCase(viewModelC), activityRetainedC.loadSimpleSceneUseCase(), singletonC.getUpdateEditConditionUseCase(), ViewModelCImpl.loadConditionItemUseCase(viewModelC), ViewModelCImpl.updateSceneExtConditionUseCase(viewModelC), ViewModelCImpl.updateSceneEffectScopeUseCase(viewModelC), ViewModelCImpl.generateIconStyleUseCase(viewModelC), activityRetainedC.switchAutomationUseCase(), ViewModelCImpl.removeStatusConditionUseCase(viewModelC), ViewModelCImpl.removeConditionUseCase(viewModelC), ViewModelCImpl.removeActionUseCase(viewModelC), ViewModelCImpl.sortActionsUseCase(viewModelC), ViewModelCImpl.loadSceneChangeUseCase(viewModelC), ViewModelCImpl.loadIconStyleUseCase(viewModelC), singletonC.getValidateUC(), new InitDevGroupBuilderUseCase(viewModelC.singletonC.deviceRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), singletonC.getValidateSceneWithoutGatewayUseCase(), new LoadSupportAction(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), new LoadSceneDetailFromNetUseCase(viewModelC.singletonC.sceneRepository.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.deleteDbSceneUseCase(viewModelC), ViewModelCImpl.getEditSceneUseCase(viewModelC), ViewModelCImpl.refreshSecuritySwitchUseCase(viewModelC), ViewModelCImpl.loadSecuritySwitchUseCase(viewModelC), ViewModelCImpl.refreshExtendActionsUseCase(viewModelC), ViewModelCImpl.loadExtendActionItemUseCase(viewModelC), new LoadSupportCondition(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(viewModelC.singletonC.appModule)), ViewModelCImpl.loadSupportConditionType(viewModelC));

                    // Reached only for an id outside 0 to 33, at the provider's first get().
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component that adds no bindings of its own; it passes its ancestors down to
     * fragment and view model builders.
     */
    public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
        /**
         * Self-reference handed to FragmentCBuilder so fragment components can delegate back to
         * this activity component.
         */
        public final ActivityCImpl activityC = this;

        public final SingletonCImpl singletonC;

        public final ActivityRetainedCImpl activityRetainedC;

        public ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        /**
         * Builds the key set and a new ViewModelCBuilder on every call and passes both to the
         * default factory; the builder is tied to this activity's retained component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // ImmutableSet.of silently drops duplicates, so a repeated key here would just shrink
            // the set; the set holds one key per view model, 34 in all, in the same order as the
            // ids.
            ImmutableSet<String> set = ImmutableSet.of(ActionDatapointListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), AutomationListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChooseCityViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChooseLinkageViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConditionDatapointListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConstructGuideViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DelayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeviceChooseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DeviceScenesVieModel_HiltModules_KeyModule_ProvideFactory.provide(), EffectivePeriodViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExceptionDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExecuteResultViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GeofencingModeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), IconStyleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InvalidSceneViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LinkageTypeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LockMemberViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ManualListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MessagePushViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NormalSceneDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OfflineDeviceListModel_HiltModules_KeyModule_ProvideFactory.provide(), RecommendDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RecommendListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SceneDashboardDPCViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SceneDashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SceneDashboardWholeHouseViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SceneExtensionInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SceneHomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SceneLogsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SceneSortViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TimerViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WeatherDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WeatherListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide());
            // The builder carries the singleton and retained components, so view models built
            // through it reach that retained component's delegate module.
            ViewModelCBuilder builder = new ViewModelCBuilder(singletonC, activityRetainedC);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, builder);
        }

        /**
         * Each call gives a fresh builder carrying this activity and its ancestors.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonC, activityRetainedC, activityC);
        }

        /**
         * This and the other activity inject methods below have empty bodies, so none of these
         * activities gets fields set through this component.
         */
        @Override
        public void injectActionDatapointListActivity(ActionDatapointListActivity actionDatapointListActivity) {
        }

        @Override
        public void injectChooseCityActivity(ChooseCityActivity chooseCityActivity) {
        }

        @Override
        public void injectChooseLinkageActivity(ChooseLinkageActivity chooseLinkageActivity) {
        }

        @Override
        public void injectConditionDatapointListActivity(ConditionDatapointListActivity conditionDatapointListActivity) {
        }

        @Override
        public void injectConstructGuideActivity(ConstructGuideActivity constructGuideActivity) {
        }

        @Override
        public void injectDelayActivity(DelayActivity delayActivity) {
        }

        @Override
        public void injectDeviceCalTypeActivity(DeviceCalTypeActivity deviceCalTypeActivity) {
        }

        @Override
        public void injectDeviceChooseActivity(DeviceChooseActivity deviceChooseActivity) {
        }

        @Override
        public void injectDeviceConditionDetailActivity(DeviceConditionDetailActivity deviceConditionDetailActivity) {
        }

        @Override
        public void injectDeviceScenesActivity(DeviceScenesActivity deviceScenesActivity) {
        }

        @Override
        public void injectEditActionDatapointListActivity(EditActionDatapointListActivity editActionDatapointListActivity) {
        }

        @Override
        public void injectEffectivePeriodActivity(EffectivePeriodActivity effectivePeriodActivity) {
        }

        @Override
        public void injectExceptionDetailActivity(ExceptionDetailActivity exceptionDetailActivity) {
        }

        @Override
        public void injectGeofencingModeActivity(GeofencingModeActivity geofencingModeActivity) {
        }

        @Override
        public void injectIconStyleActivity(IconStyleActivity iconStyleActivity) {
        }

        @Override
        public void injectLinkageTypeListActivity(LinkageTypeListActivity linkageTypeListActivity) {
        }

        @Override
        public void injectLockMemberActivity(LockMemberActivity lockMemberActivity) {
        }

        @Override
        public void injectMessagePushActivity(MessagePushActivity messagePushActivity) {
        }

        @Override
        public void injectRecommendDetailActivity(RecommendDetailActivity recommendDetailActivity) {
        }

        @Override
        public void injectSceneDetailActivity(SceneDetailActivity sceneDetailActivity) {
        }

        @Override
        public void injectSceneInvalidDialogActivity(SceneInvalidDialogActivity sceneInvalidDialogActivity) {
        }

        @Override
        public void injectSceneLogDetailActivity(SceneLogDetailActivity sceneLogDetailActivity) {
        }

        @Override
        public void injectSceneLogsActivity(SceneLogsActivity sceneLogsActivity) {
        }

        @Override
        public void injectSceneSortActivity(SceneSortActivity sceneSortActivity) {
        }

        @Override
        public void injectTimerActivity(TimerActivity timerActivity) {
        }

        @Override
        public void injectTimerOptionActivity(TimerOptionActivity timerOptionActivity) {
        }

        @Override
        public void injectWeatherDetailActivity(WeatherDetailActivity weatherDetailActivity) {
        }

        @Override
        public void injectWeatherListActivity(WeatherListActivity weatherListActivity) {
        }
    }

    /**
     * Declares no members of its own.
     */
    public static final class ViewCImpl extends App_HiltComponents.ViewC {}

    /**
     * Per-fragment component holding its three ancestors; it adds no bindings of its own.
     */
    public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
        public final FragmentCImpl fragmentC = this;

        public final SingletonCImpl singletonC;

        public final ActivityRetainedCImpl activityRetainedC;

        public final ActivityCImpl activityC;

        public FragmentCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        /**
         * Delegates to the activity component, so fragments use the same key set and the same
         * retained component as their host activity.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return activityC.getHiltInternalFactoryFactory();
        }

        /**
         * This and the other fragment inject methods below have empty bodies, so these fragments
         * get no fields set through this component.
         */
        @Override
        public void injectActionDeviceLoadingFragment(ActionDeviceLoadingFragment actionDeviceLoadingFragment) {
        }

        @Override
        public void injectActionDialogFragment(ActionDialogFragment actionDialogFragment) {
        }

        @Override
        public void injectConditionDialogFragment(ConditionDialogFragment conditionDialogFragment) {
        }

        @Override
        public void injectConstructActionFragment(ConstructActionFragment constructActionFragment) {
        }

        @Override
        public void injectConstructConditionFragment(ConstructConditionFragment constructConditionFragment) {
        }

        @Override
        public void injectDeviceChooseFragment(DeviceChooseFragment deviceChooseFragment) {
        }

        @Override
        public void injectDeviceOtherTypeFragment(DeviceOtherTypeFragment deviceOtherTypeFragment) {
        }

        @Override
        public void injectDeviceStructTypePropertyListFragment(DeviceStructTypePropertyListFragment deviceStructTypePropertyListFragment) {
        }

        @Override
        public void injectDeviceTempTypeFragment(DeviceTempTypeFragment deviceTempTypeFragment) {
        }

        @Override
        public void injectDeviceValueTypeFragment(DeviceValueTypeFragment deviceValueTypeFragment) {
        }

        @Override
        public void injectExecuteResultFragment(ExecuteResultFragment executeResultFragment) {
        }

        @Override
        public void injectGuideDialogFragment(GuideDialogFragment guideDialogFragment) {
        }

        @Override
        public void injectNoneUISceneFragment(NoneUISceneFragment noneUISceneFragment) {
        }

        @Override
        public void injectOptimizeAutomationListFragment(OptimizeAutomationListFragment optimizeAutomationListFragment) {
        }

        @Override
        public void injectOptimizeHomeAutomationListFragment(OptimizeHomeAutomationListFragment optimizeHomeAutomationListFragment) {
        }

        @Override
        public void injectOptimizeHomeManualListFragment(OptimizeHomeManualListFragment optimizeHomeManualListFragment) {
        }

        @Override
        public void injectOptimizeManualListFragment(OptimizeManualListFragment optimizeManualListFragment) {
        }

        @Override
        public void injectRecommendListFragment(RecommendListFragment recommendListFragment) {
        }

        @Override
        public void injectSceneDashboardFragment(SceneDashboardFragment sceneDashboardFragment) {
        }

        @Override
        public void injectSceneDetailActionFragment(SceneDetailActionFragment sceneDetailActionFragment) {
        }

        @Override
        public void injectSceneDetailConditionFragment(SceneDetailConditionFragment sceneDetailConditionFragment) {
        }

        @Override
        public void injectSceneEffectScopeSettingFragment(SceneEffectScopeSettingFragment sceneEffectScopeSettingFragment) {
        }

        @Override
        public void injectSceneExtensionInfoFragment(SceneExtensionInfoFragment sceneExtensionInfoFragment) {
        }

        @Override
        public void injectSceneOfflineDeviceListDialogFragment(SceneOfflineDeviceListDialogFragment sceneOfflineDeviceListDialogFragment) {
        }

        @Override
        public void injectSceneViewPagerFragment(SceneViewPagerFragment sceneViewPagerFragment) {
        }

        @Override
        public void injectShoppingServiceFragment(ShoppingServiceFragment shoppingServiceFragment) {
        }

        @Override
        public void injectStatusConditionDialogFragment(StatusConditionDialogFragment statusConditionDialogFragment) {
        }

        @Override
        public void injectSunTimerDialogFragment(SunTimerDialogFragment sunTimerDialogFragment) {
        }

        @Override
        public void injectWeatherEnumFragment(WeatherEnumFragment weatherEnumFragment) {
        }
    }

    /**
     * Declares no members of its own.
     */
    public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {}

    /**
     * Declares no members of its own.
     */
    public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {}

    /**
     * Both setters must be called before build(); build() returns a new ViewModelCImpl over the
     * two parent components each time it runs.
     */
    public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
        // 构造 viewModel 的建造器

        public SavedStateHandle savedStateHandle;

        /**
         * Set by viewModelLifecycle(), which does no null check; a null passed there is only
         * caught at build().
         */
        public ViewModelLifecycle viewModelLifecycle;

        public final SingletonCImpl singletonC;

        public final ActivityRetainedCImpl activityRetainedC;

        public ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        /**
         * Rejects null at once with a NullPointerException, before build() is reached.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            Objects.requireNonNull(handle);
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Fails if either setter was skipped. Both checks run before anything is constructed,
            // so a missing value never yields a partial component.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            return new ViewModelCImpl(singletonC, activityRetainedC);
        }

        /**
         * Stores the value as given and returns this builder for chaining.
         */
        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }
    }

    /**
     * Declares no members of its own.
     */
    public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {}

    /**
     * Declares no members of its own.
     */
    public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {}

    /**
     * Requires a fragment before build(); each build creates a new FragmentCImpl over the same
     * three ancestors.
     */
    public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
        // 构造FragmentCImpl 的建造器

        public Fragment fragment;

        public final SingletonCImpl singletonC;

        public final ActivityRetainedCImpl activityRetainedC;

        public final ActivityCImpl activityC;

        public FragmentCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
            this.activityC = activityC;
        }

        /**
         * Null is rejected here with a NullPointerException, not deferred to build().
         */
        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            Objects.requireNonNull(fragment);
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Fails if fragment() was never called; a fragment that was set is stored here but not
            // passed on to the component.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singletonC, activityRetainedC, activityC);
        }
    }

    /**
     * Requires an activity before build(); each build yields a new ActivityCImpl sharing the given
     * retained component.
     */
    public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
        public Activity activity;

        public final SingletonCImpl singletonC;

        public final ActivityRetainedCImpl activityRetainedC;

        public ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
            this.singletonC = singletonC;
            this.activityRetainedC = activityRetainedC;
        }

        /**
         * Null is rejected here with a NullPointerException.
         */
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            Objects.requireNonNull(activity);
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Fails if activity() was never called; the component is built from the two ancestors
            // only.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singletonC, activityRetainedC);
        }
    }

    /**
     * Requires a SavedStateHandleHolder before build(). Each build creates a new retained
     * component with its own delegate module.
     */
    public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
        public SavedStateHandleHolder savedStateHandleHolder;

        public final SingletonCImpl singletonC;

        public ActivityRetainedCBuilder(SingletonCImpl singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Fails if the holder was never set; the holder is checked but not passed into the
            // component.
            Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            return new ActivityRetainedCImpl(singletonC, new SceneOperateViewModelDelegateModule());
        }

        /**
         * Stores the holder as given, with no null check; a null only fails later in build().
         */
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = savedStateHandleHolder;
            return this;
        }
    }
}
