package com.calverex.smart.device.edit;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.device.edit.bean.ProductImageBean;

import java.util.ArrayList;

/** The cloud calls of the device and group edit pages: icons, name, the device's info. */
public interface IDeviceEditManager {
    /** The pictures a product offers as device icons. */
    void getDeviceIconListByPID(String productId, Business.ResultListener<ArrayList<ProductImageBean>> listener);

    /** The product's default icons. */
    void getDeviceDefaultIconList(String productId, Business.ResultListener<ArrayList<ProductImageBean>> listener);

    void uploadGroupIcon(long groupId, String fileName, Business.ResultListener<String> listener);

    void getDeviceLocalInfo(String deviceId, Business.ResultListener<JSONObject> listener);

    void getDeviceBasicInfo(String deviceId, Business.ResultListener<JSONObject> listener);

    /** Gives the device its product's icon again. */
    void resetDefaultIcon(String deviceId, Business.ResultListener<JSONObject> listener);

    /** Renames the device and gives it the uploaded icon (the file's cloud key). */
    void uploadDeviceNameAndIcon(String deviceId, String deviceName, String fileName, Business.ResultListener<String> listener);

    void uploadDeviceNameAndIconForLocalFile(String deviceId, String deviceName, String fileName, Business.ResultListener<Boolean> listener);

    void onDestroy();
}
