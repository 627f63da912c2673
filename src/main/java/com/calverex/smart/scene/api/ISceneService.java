package com.calverex.smart.scene.api;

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
 * Entry to the scene SDK: its services grouped by concern.
 */
public interface ISceneService {
    IBaseService baseService();

    IExecuteService executeService();

    IRecommendService recommendService();

    IExtService extService();

    ILogService logService();

    IActionService actionService();

    IConditionService conditionService();

    IDeviceService deviceService();

    /** Scenes of the current home that the cloud reports as added, removed, switched or changed. */
    Flow<SceneChangeModel> loadSceneChangeFlow();

    /** Scenes a gateway migration changed, to be loaded again. */
    Flow<SceneUpdateModel> loadSceneUpdateFlow();

    /** Recommended scenes the cloud reports as handled. */
    Flow<RecommendSceneUpdateModel> loadRecommendSceneUpdateFlow();

    void onDestroy();
}
