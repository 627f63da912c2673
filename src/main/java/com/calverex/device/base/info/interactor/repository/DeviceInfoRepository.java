package com.calverex.device.base.info.interactor.repository;

import java.io.File;

/** Giving a device a picture of the user's own as its icon (uploaded, then set with the name). */
public interface DeviceInfoRepository {
    void uploadDeviceImg(String devId, String devName, File file, UploadDeviceImgCallback callback);

    interface UploadDeviceImgCallback {
        /** The device's icon is set; its new icon address. */
        void onUploadSuccess(String url);

        void onUploadFailure();
    }
}
