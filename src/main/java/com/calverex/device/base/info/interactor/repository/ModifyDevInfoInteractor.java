package com.calverex.device.base.info.interactor.repository;

import com.calverex.smart.sdk.api.IThingDataCallback;

import java.io.File;

/** What the edit page changes of a device's picture: its own picture, a product icon, the default. */
public interface ModifyDevInfoInteractor {
    /** Uploads file and makes it the device's picture (devName goes along, as the cloud wants both). */
    void modifyDeviceImg(String devId, String devName, File file, ModifyDeviceImgCallback callback);

    /** Makes one of the product's icons (its address path) the device's picture. */
    void modifyDeviceImgForDefaultIcon(String devId, String devName, String iconPath, ModifyDeviceImgCallback callback);

    /** Whether the device still shows its product's default picture. */
    void isDefaultIcon(String devId, IThingDataCallback<Boolean> callback);

    /** Gives the device its product's default picture again; the callback gets its address. */
    void resetDefaultIcon(String devId, IThingDataCallback<String> callback);

    interface ModifyDeviceImgCallback {
        void onModifyDeviceImgSuccess(String url);

        void onModifyDeviceImgFailure();
    }
}
