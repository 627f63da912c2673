package com.calverex.smart.scene.sdk;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.api.service.IActionService;
import com.calverex.smart.scene.api.service.IBaseService;
import com.calverex.smart.scene.api.service.IConditionService;
import com.calverex.smart.scene.api.service.IDeviceService;
import com.calverex.smart.scene.api.service.IExecuteService;
import com.calverex.smart.scene.api.service.IExtService;
import com.calverex.smart.scene.api.service.ILogService;
import com.calverex.smart.scene.api.service.IRecommendService;
import com.calverex.smart.scene.model.home.RecommendSceneUpdateModel;
import com.calverex.smart.scene.model.home.SceneChangeModel;
import com.calverex.smart.scene.model.home.SceneUpdateModel;

import kotlinx.coroutines.flow.Flow;

/**
 * The scene SDK's service as the scene modules find it by its interface name (MicroContext): every
 * call goes to the SDK's own instance (ThingHomeSdk.getSceneServiceInstance()).
 */
public class SceneServiceLookup implements ISceneService {
    private static ISceneService sdk() {
        return ThingHomeSdk.getSceneServiceInstance();
    }

    @Override
    public IBaseService baseService() {
        return sdk().baseService();
    }

    @Override
    public IExecuteService executeService() {
        return sdk().executeService();
    }

    @Override
    public IRecommendService recommendService() {
        return sdk().recommendService();
    }

    @Override
    public IExtService extService() {
        return sdk().extService();
    }

    @Override
    public ILogService logService() {
        return sdk().logService();
    }

    @Override
    public IActionService actionService() {
        return sdk().actionService();
    }

    @Override
    public IConditionService conditionService() {
        return sdk().conditionService();
    }

    @Override
    public IDeviceService deviceService() {
        return sdk().deviceService();
    }

    @Override
    public Flow<SceneChangeModel> loadSceneChangeFlow() {
        return sdk().loadSceneChangeFlow();
    }

    @Override
    public Flow<SceneUpdateModel> loadSceneUpdateFlow() {
        return sdk().loadSceneUpdateFlow();
    }

    @Override
    public Flow<RecommendSceneUpdateModel> loadRecommendSceneUpdateFlow() {
        return sdk().loadRecommendSceneUpdateFlow();
    }

    @Override
    public void onDestroy() {
        sdk().onDestroy();
    }
}
