package com.calverex.device.base.info.interactor.impl;

import com.alibaba.fastjson.JSONObject;
import com.calverex.device.base.info.interactor.repository.DeviceInfoRepository;
import com.calverex.device.base.info.interactor.repository.ModifyDevInfoInteractor;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.edit.IDeviceEditManager;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.io.File;

/**
 * Changes a device's picture: an own picture goes through the device info repository (upload,
 * then set), the rest are the device edit calls of the cloud.
 */
public class ModifyDevInfoInteractorImpl implements ModifyDevInfoInteractor {
    /** The field of the device info reply that says whether the product's picture is shown. */
    static final String KEY_DEFAULT_ICON = "isDefaultIcon";
    /** The field of the reset reply with the picture's address. */
    static final String KEY_ICON_URL = "iconUrl";

    private final DeviceInfoRepository mRepository;
    private final IDeviceEditManager mEditManager = DeviceBusinessDataManager.getInstance().getDeviceEditManager();

    public ModifyDevInfoInteractorImpl(DeviceInfoRepository repository) {
        mRepository = repository;
    }

    @Override
    public void modifyDeviceImg(String devId, String devName, File file, final ModifyDeviceImgCallback callback) {
        mRepository.uploadDeviceImg(devId, devName, file, new DeviceInfoRepository.UploadDeviceImgCallback() {
            @Override
            public void onUploadSuccess(String url) {
                if (callback != null) callback.onModifyDeviceImgSuccess(url);
            }

            @Override
            public void onUploadFailure() {
                if (callback != null) callback.onModifyDeviceImgFailure();
            }
        });
    }

    /** iconPath is the icon address's path ("/..."); the edit call sends it without its first character. */
    @Override
    public void modifyDeviceImgForDefaultIcon(String devId, String devName, String iconPath, final ModifyDeviceImgCallback callback) {
        mEditManager.uploadDeviceNameAndIcon(devId, devName, iconPath, new Business.ResultListener<String>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, String result, String apiName) {
                if (callback != null) callback.onModifyDeviceImgFailure();
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, String result, String apiName) {
                if (callback != null) callback.onModifyDeviceImgSuccess(result);
            }
        });
    }

    /** The answer is null when the reply does not say. */
    @Override
    public void isDefaultIcon(String devId, final IThingDataCallback<Boolean> callback) {
        mEditManager.getDeviceBasicInfo(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                if (callback != null) callback.onSuccess(result == null ? null : result.getBoolean(KEY_DEFAULT_ICON));
            }
        });
    }

    @Override
    public void resetDefaultIcon(String devId, final IThingDataCallback<String> callback) {
        mEditManager.resetDefaultIcon(devId, new Business.ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject result, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject result, String apiName) {
                if (callback != null) callback.onSuccess(result == null ? null : result.getString(KEY_ICON_URL));
            }
        });
    }
}
