package com.belnovia.belnovia;

import com.calverex.smart.device.cynerio.usecase.api.usecase.IDevCyneRioUsecase;
import com.calverex.smart.scene.action.delay.DelayActivity_GeneratedInjector;
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity_GeneratedInjector;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity_GeneratedInjector;
import com.calverex.smart.scene.action.push.MessagePushActivity_GeneratedInjector;
import com.calverex.smart.scene.action.push.ShoppingServiceFragment_GeneratedInjector;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.member.LockMemberActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.position.ChooseCityActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.service.SceneConditionServiceImpl;
import com.calverex.smart.scene.condition.timer.TimerActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.timer.TimerOptionActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.WeatherListActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.condition.weather.detail.WeatherEnumFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.aircaft.DefaultPlugSceneConstructRouterServiceImpl;
import com.calverex.smart.scene.construct.aircaft.PlugEditScenePedestalServiceImpl;
import com.calverex.smart.scene.construct.detail.ActionDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.ConditionDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.SceneDetailActionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.SceneDetailConditionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.detail.StatusConditionDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.extension.IconStyleActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.guide.ConstructActionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.guide.ConstructConditionFragment_GeneratedInjector;
import com.calverex.smart.scene.construct.guide.ConstructGuideActivity_GeneratedInjector;
import com.calverex.smart.scene.construct.service.SceneConstructServiceImpl;
import com.calverex.smart.scene.construct.zigbee.DefaultPlugZigbeeValidatorFactoryServiceImpl;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendListUseCase;
import com.calverex.smart.scene.recommend.dialog.RecommendDialogManager;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity_GeneratedInjector;
import com.calverex.smart.scene.device.choose.DeviceChooseFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.ActionDeviceLoadingFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceCalTypeActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceOtherTypeFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceStructTypePropertyListFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceTempTypeFragment_GeneratedInjector;
import com.calverex.smart.scene.device.datapoint.detail.DeviceValueTypeFragment_GeneratedInjector;
import com.calverex.smart.scene.device.service.SceneDeviceServiceImpl;
import com.calverex.smart.scene.home.SceneHomePipeLine;
import com.calverex.smart.scene.home.aircraft.PlugHomeScenePedestalServiceImpl;
import com.calverex.smart.scene.home.dashboard.NoneUISceneFragment_GeneratedInjector;
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment_GeneratedInjector;
import com.calverex.smart.scene.home.device.DeviceScenesActivity_GeneratedInjector;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment_GeneratedInjector;
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity_GeneratedInjector;
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeAutomationListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.optimize.OptimizeManualListFragment_GeneratedInjector;
import com.calverex.smart.scene.home.service.HomeServiceImpl;
import com.calverex.smart.scene.home.sort.SceneSortActivity_GeneratedInjector;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment_GeneratedInjector;
import com.calverex.smart.scene.home.widget.GuideDialogFragment_GeneratedInjector;
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.recommend.list.RecommendListFragment_GeneratedInjector;
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity_GeneratedInjector;
import com.calverex.smart.scene.record.list.SceneLogsActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The app's component tree: each component is an abstract class that implements the entry points
 * and injectors installed in it; DaggerApp_HiltComponents_SingletonC holds the implementations.
 */
public final class App_HiltComponents {
    private App_HiltComponents() {
    }

    @Singleton
    public abstract static class SingletonC implements App_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            PlugEditScenePedestalServiceImpl.EditScenePedestal,
            PlugEditScenePedestalServiceImpl.ScenePedestal,
            DefaultPlugSceneConstructRouterServiceImpl.RouterEntryPoint,
            SceneConstructServiceImpl.RouterEntryPoint,
            DefaultPlugZigbeeValidatorFactoryServiceImpl.ZigbeeLocalSceneValidateUCEntryPoint,
            SceneConditionServiceImpl.RouterEntryPoint,
            HomeServiceImpl.RouterEntryPoint,
            SceneHomePipeLine.SceneInitEntryPoint,
            PlugHomeScenePedestalServiceImpl.ScenePedestal,
            SceneDeviceServiceImpl.RouterEntryPoint,
            RecommendDialogManager.DeviceRecommendEntryPoint,
            SingletonComponent,
            GeneratedComponent {
        // Entry points of the device-recommend and cynerio modules
        public abstract LoadDeviceRecommendListUseCase LoadDeviceRecommendListUseCase();

        public abstract IDevCyneRioUsecase cyneRioEntryPoint();

        public abstract CoroutineDispatcher ioDispatcherPoint();
    }

    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            GeneratedComponent {
        public interface Builder extends ActivityRetainedComponentBuilder {
        }
    }

    @ViewModelScoped
    public abstract static class ViewModelC implements ViewModelComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint,
            GeneratedComponent {
        public interface Builder extends ViewModelComponentBuilder {
        }
    }

    @ActivityScoped
    public abstract static class ActivityC implements ActionDatapointListActivity_GeneratedInjector,
            ChooseCityActivity_GeneratedInjector,
            ChooseLinkageActivity_GeneratedInjector,
            ConditionDatapointListActivity_GeneratedInjector,
            ConstructGuideActivity_GeneratedInjector,
            DelayActivity_GeneratedInjector,
            DeviceCalTypeActivity_GeneratedInjector,
            DeviceChooseActivity_GeneratedInjector,
            DeviceConditionDetailActivity_GeneratedInjector,
            DeviceScenesActivity_GeneratedInjector,
            EditActionDatapointListActivity_GeneratedInjector,
            EffectivePeriodActivity_GeneratedInjector,
            ExceptionDetailActivity_GeneratedInjector,
            GeofencingModeActivity_GeneratedInjector,
            IconStyleActivity_GeneratedInjector,
            LinkageTypeListActivity_GeneratedInjector,
            LockMemberActivity_GeneratedInjector,
            MessagePushActivity_GeneratedInjector,
            RecommendDetailActivity_GeneratedInjector,
            SceneDetailActivity_GeneratedInjector,
            SceneInvalidDialogActivity_GeneratedInjector,
            SceneLogDetailActivity_GeneratedInjector,
            SceneLogsActivity_GeneratedInjector,
            SceneSortActivity_GeneratedInjector,
            TimerActivity_GeneratedInjector,
            TimerOptionActivity_GeneratedInjector,
            WeatherDetailActivity_GeneratedInjector,
            WeatherListActivity_GeneratedInjector,
            ActivityComponent,
            DefaultViewModelFactories.ActivityEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            GeneratedComponent {
        public interface Builder extends ActivityComponentBuilder {
        }
    }

    @FragmentScoped
    public abstract static class FragmentC implements ActionDeviceLoadingFragment_GeneratedInjector,
            ActionDialogFragment_GeneratedInjector,
            ConditionDialogFragment_GeneratedInjector,
            ConstructActionFragment_GeneratedInjector,
            ConstructConditionFragment_GeneratedInjector,
            DeviceChooseFragment_GeneratedInjector,
            DeviceOtherTypeFragment_GeneratedInjector,
            DeviceStructTypePropertyListFragment_GeneratedInjector,
            DeviceTempTypeFragment_GeneratedInjector,
            DeviceValueTypeFragment_GeneratedInjector,
            ExecuteResultFragment_GeneratedInjector,
            GuideDialogFragment_GeneratedInjector,
            NoneUISceneFragment_GeneratedInjector,
            OptimizeAutomationListFragment_GeneratedInjector,
            OptimizeHomeAutomationListFragment_GeneratedInjector,
            OptimizeHomeManualListFragment_GeneratedInjector,
            OptimizeManualListFragment_GeneratedInjector,
            RecommendListFragment_GeneratedInjector,
            SceneDashboardFragment_GeneratedInjector,
            SceneDetailActionFragment_GeneratedInjector,
            SceneDetailConditionFragment_GeneratedInjector,
            SceneEffectScopeSettingFragment_GeneratedInjector,
            SceneExtensionInfoFragment_GeneratedInjector,
            SceneOfflineDeviceListDialogFragment_GeneratedInjector,
            SceneViewPagerFragment_GeneratedInjector,
            ShoppingServiceFragment_GeneratedInjector,
            StatusConditionDialogFragment_GeneratedInjector,
            SunTimerDialogFragment_GeneratedInjector,
            WeatherEnumFragment_GeneratedInjector,
            FragmentComponent,
            DefaultViewModelFactories.FragmentEntryPoint,
            GeneratedComponent {
        public interface Builder extends FragmentComponentBuilder {
        }
    }

    @ViewScoped
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        public interface Builder {
        }
    }

    @ViewScoped
    public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        public interface Builder {
        }
    }

    @ServiceScoped
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        public interface Builder {
        }
    }
}
