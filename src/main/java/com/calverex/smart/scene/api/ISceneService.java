package com.calverex.smart.scene.api;

import com.calverex.smart.scene.api.service.IActionService;
import com.calverex.smart.scene.api.service.IBaseService;
import com.calverex.smart.scene.api.service.IConditionService;
import com.calverex.smart.scene.api.service.IDeviceService;
import com.calverex.smart.scene.api.service.IExecuteService;
import com.calverex.smart.scene.api.service.IExtService;
import com.calverex.smart.scene.api.service.ILogService;
import com.calverex.smart.scene.api.service.IRecommendService;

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

    void onDestroy();
}
