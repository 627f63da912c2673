package com.calverex.smart.scene.api;

import com.calverex.smart.scene.api.service.IBaseService;
import com.calverex.smart.scene.api.service.IExecuteService;

/**
 * Entry to the scene SDK: its services grouped by concern.
 */
public interface ISceneService {
    IBaseService baseService();

    IExecuteService executeService();

    void onDestroy();
}
