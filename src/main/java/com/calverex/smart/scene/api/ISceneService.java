package com.calverex.smart.scene.api;

import com.calverex.smart.scene.api.service.IBaseService;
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

    void onDestroy();
}
