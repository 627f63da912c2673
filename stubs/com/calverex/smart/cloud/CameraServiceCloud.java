package com.calverex.smart.cloud;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the camera cloud's service status calls (beside SmartCloudStandIn, which registers
 * them): which paid service (a recorder's cloud disk, type "nvrStor") a camera has. Nothing is
 * bought from this build, so every camera of the cloud's homes has none ("non-existent").
 */
final class CameraServiceCloud {

    private CameraServiceCloud() {
    }

    static void register(SmartCloudStandIn cloud) {
        cloud.on("thing.m.ipc.serve.status.get", data -> {
            String devId = data.getString("devId");
            if (cloud.findDevice(devId) == null) throw new SmartCloudStandIn.CloudError("DEVICE_NOT_EXIST", "no device " + devId);
            JSONObject status = new JSONObject();
            status.put("ServedStatus", "non-existent");
            return status;
        });
    }
}
