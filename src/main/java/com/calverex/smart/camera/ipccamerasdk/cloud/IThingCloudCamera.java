package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** A camera's cloud storage: whether the service is bought and in use. */
public interface IThingCloudCamera {
    void queryCloudServiceStatus(String devId, IThingResultCallback<CloudStatusBean> callback);
}
