package com.calverex.smart.android.camera.sdk;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDpHelper;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Data points of one camera by code: codes are looked up in the product schema and sent by dp id. */
class ThingIPCDpHelper implements IThingIPCDpHelper {
    private final String devId;
    private IThingDevice device;

    ThingIPCDpHelper(String devId) {
        this.devId = devId;
    }

    private String dpIdOf(String dpCode) {
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean == null || dpCode == null) {
            return null;
        }
        for (SchemaBean schema : bean.getSchemaMap().values()) {
            if (dpCode.equals(schema.getCode())) {
                return schema.getId();
            }
        }
        return null;
    }

    @Override
    public boolean querySupportByDPCode(String dpCode) {
        return dpIdOf(dpCode) != null;
    }

    @Override
    public void publishDps(String dpCode, Object value, IResultCallback callback) {
        String dpId = dpIdOf(dpCode);
        if (dpId == null) {
            if (callback != null) {
                callback.onError("DP_NOT_SUPPORT", "device " + devId + " has no dp " + dpCode);
            }
            return;
        }
        if (device == null) {
            device = ThingHomeSdk.newDeviceInstance(devId);
        }
        JSONObject dps = new JSONObject();
        dps.put(dpId, value);
        device.publishDps(dps.toJSONString(), callback != null ? callback : new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void onDestroy() {
        if (device != null) {
            device.onDestroy();
            device = null;
        }
    }

    @Override
    public <T> T getCurrentValue(String dpCode, Class<T> clazz) {
        String dpId = dpIdOf(dpCode);
        DeviceBean bean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        Object value = dpId == null || bean == null || bean.getDps() == null ? null : bean.getDps().get(dpId);
        if (value == null) {
            return null;
        }
        if (clazz == String.class) {
            return clazz.cast(String.valueOf(value));
        }
        return com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(value), clazz);
    }

    @Override
    public String getDPIdByCode(String dpCode) {
        return dpIdOf(dpCode);
    }
}
