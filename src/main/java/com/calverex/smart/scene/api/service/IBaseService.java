package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.ext.CountLimit;

import java.util.List;

/**
 * Scene storage in the cloud: a home's scenes and automations, their details, saving, deleting,
 * ordering and switching automations on and off.
 */
public interface IBaseService {
    void getSimpleSceneAll(long relationId, IResultCallback<List<NormalScene>> callback);

    void getHomeSimpleScenesByType(long relationId, int sceneType, Integer scope, Integer page,
                                   IResultCallback<List<NormalScene>> callback);

    void getSceneALlMemberCache(long relationId, IResultCallback<List<NormalScene>> callback);

    void getSceneDetail(long relationId, String sceneId, IResultCallback<NormalScene> callback);

    void getSceneDetailV1(long relationId, String sceneId, Integer highest, boolean isGroupOuter,
                          IResultCallback<NormalScene> callback);

    void saveScene(long relationId, NormalScene scene, IResultCallback<NormalScene> callback);

    void modifyScene(Boolean update, String sceneId, NormalScene scene, IResultCallback<NormalScene> callback);

    void deleteScene(String sceneId, IResultCallback<Boolean> callback);

    void deleteSceneWithHomeId(long relationId, String sceneId, IResultCallback<Boolean> callback);

    void deleteBatchSceneData(long relationId, List<String> sceneIds, IResultCallback<Boolean> callback);

    void modifyRoomBatchSceneData(long relationId, String sceneIds, String roomIds, IResultCallback<Boolean> callback);

    void sortSceneList(long relationId, List<String> sceneIds, IResultCallback<Boolean> callback);

    void enableAutomation(String sceneId, IResultCallback<Boolean> callback);

    void disableAutomation(String sceneId, IResultCallback<Boolean> callback);

    void enableAutomationWithTime(String sceneId, int time, IResultCallback<Boolean> callback);

    void getCountLimit(long relationId, IResultCallback<CountLimit> callback);
}
