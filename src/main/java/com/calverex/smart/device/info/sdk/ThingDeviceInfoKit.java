package com.calverex.smart.device.info.sdk;

import com.calverex.smart.device.info.sdk.api.DeviceDetailInfoCallback;
import com.calverex.smart.device.info.sdk.api.IDeviceDetailInfoManager;

/** Entry of the device information kit. */
public final class ThingDeviceInfoKit {
    private ThingDeviceInfoKit() {
    }

    /** A new manager for one page; each query builds a DeviceDetailInfoModel for the device asked about. */
    public static IDeviceDetailInfoManager getNewDeviceDetailInfoManager() {
        return new IDeviceDetailInfoManager() {
            private DeviceDetailInfoModel model;

            @Override
            public void getDeviceDetailInfo(String devId, DeviceDetailInfoCallback callback) {
                if (model != null) {
                    model.onDestroy();
                }
                model = new DeviceDetailInfoModel(devId);
                model.getDeviceDetailInfo(devId, callback);
            }

            @Override
            public void onDestroy() {
                if (model != null) {
                    model.onDestroy();
                    model = null;
                }
            }
        };
    }
}
