package com.calverex.smart.scene.api.service;

import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.condition.ConditionItemDetail;
import com.calverex.smart.scene.model.device.ActionDeviceDataPointList;
import com.calverex.smart.scene.model.device.ActionDeviceGroupId;
import com.calverex.smart.scene.model.device.FaceDeviceMember;
import com.calverex.smart.scene.model.device.StandardSceneInfo;

import java.util.List;

/** What the cloud tells the scene editor about devices: which can act or trigger, and their data points. */
public interface IDeviceService {

    /** The data points a device (devId) or a group (groupId) can be set to; the other id is null. */
    void getActionFunctionAll(long relationId, String devId, String groupId,
                              IResultCallback<List<ActionDeviceDataPointList>> callback);

    /** The devices and groups of the home that can be actions. */
    void getActionDeviceIdAll(long relationId, IResultCallback<ActionDeviceGroupId> callback);

    /** The data points of a device that can trigger, struct types included. */
    void getConditionDeviceDpAllWithStruct(long relationId, String devId, IResultCallback<List<ConditionItemDetail>> callback);

    void getConditionDeviceIdAll(long relationId, IResultCallback<List<String>> callback);

    void getFaceDeviceIdAll(long relationId, IResultCallback<List<String>> callback);

    void getFaceMemberAll(long relationId, IResultCallback<List<FaceDeviceMember>> callback);

    void getLockDeviceIdAll(long relationId, IResultCallback<List<String>> callback);

    /** The gateway scene records (sid, gid, gwId) of the given gateways. */
    void getStandardInfo(List<String> devIds, IResultCallback<List<StandardSceneInfo>> callback);

    /** The data points of a device that can be a state (status) condition. */
    void getStatusConditionDeviceDpAll(String relationId, String devId, IResultCallback<List<ConditionItemDetail>> callback);

    void getStatusConditionDeviceIdAll(long relationId, IResultCallback<List<String>> callback);
}
