package com.calverex.smart.rnplugin.trctscenepanelmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;

/**
 * The scene panel module's spec: JS reads the home's scenes and automations (all, or those with a
 * device), switches automations, reads scene and device logs, and opens the scene pages that
 * create or edit a device's actions and conditions.
 */
public interface ITRCTScenePanelManagerSpec {
    void getAllSceneAndAuto(Callback success, Callback failure);

    void getInititalExtraInfo(Callback success, Callback failure);

    void saveSceneAction(ReadableMap map);

    void showColorfulDialog(ReadableMap map, Callback success, Callback failure);

    void editAction(ReadableMap readableMap, Callback success, Callback failure);

    void createAction(ReadableMap readableMap, Callback success, Callback failure);

    void editCondition(ReadableMap readableMap, Callback success, Callback failure);

    void createCondition(ReadableMap readableMap, Callback success, Callback failure);

    void bindSigMeshBtn(ReadableMap readableMap, Callback success, Callback failure);

    void createManualWithoutGateway(ReadableMap readableMap, Callback success, Callback failure);

    void editManualWithoutGateway(ReadableMap readableMap, Callback success, Callback failure);

    void clearActionInDev(ReadableMap readableMap, Callback success, Callback failure);

    void openPreConditionPage(ReadableMap readableMap, Callback success, Callback failure);

    void getAutoStatus(String sceneId, Callback success, Callback failure);

    void enableScene(String sceneId, boolean actionType, Callback success, Callback failure);

    void getSceneLog(ReadableMap readableMap, Callback success, Callback failure);

    void getDeviceLog(ReadableMap readableMap, Callback success, Callback failure);

    void getLogDetail(ReadableMap readableMap, Callback success, Callback failure);

    void getSceneAndAuto(String devId, Callback success, Callback failure);

    void createScene(ReadableMap readableMap);

    void createAuto(ReadableMap readableMap);

    void deleteAuto(ReadableMap readableMap);

    void openRecommendSceneDetail(ReadableMap readableMap, Callback success, Callback failure);
}
