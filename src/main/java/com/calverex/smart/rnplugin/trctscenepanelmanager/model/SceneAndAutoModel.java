package com.calverex.smart.rnplugin.trctscenepanelmanager.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calverex.smart.panel.base.utils.TRCTCommonUtil;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.log.ExecuteLogDetail;
import com.calverex.smart.scene.model.log.ExecuteLogItem;
import com.facebook.react.bridge.WritableArray;

import java.util.List;

/**
 * The scene panel's answers to JS: scenes and automations, a log's runs and a run's action
 * details, each as a JS array of the cloud's beans (their fields as JS maps); null lists as empty.
 */
public class SceneAndAutoModel {

    public WritableArray convertToSceneAndAuto(List<NormalScene> scenes) {
        return toWritableArray(scenes);
    }

    public WritableArray convertToSceneLogs(List<ExecuteLogItem> logs) {
        return toWritableArray(logs);
    }

    public WritableArray convertToSceneDetail(List<ExecuteLogDetail> details) {
        return toWritableArray(details);
    }

    private WritableArray toWritableArray(List<?> beans) {
        JSONArray array = new JSONArray();
        if (beans != null) {
            for (Object bean : beans) {
                array.add(JSON.toJSON(bean));
            }
        }
        return TRCTCommonUtil.parseToWritableArray(array);
    }
}
