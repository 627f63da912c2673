package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/** A Zigbee gateway's local scenes: running them, and binding devices (cids) to a gateway scene (gid, sid). */
public interface IThingDevModel {
    void localSceneExecute(String gid, String sid, IResultCallback callback);

    void localSceneExecuteNew(String sceneId, IResultCallback callback);

    void sceneExecuteMqtt(String sceneId, IResultCallback callback);

    void addZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback);

    void removeZigBeeScene(List<String> cids, String gid, String sid, IResultCallback callback);
}
