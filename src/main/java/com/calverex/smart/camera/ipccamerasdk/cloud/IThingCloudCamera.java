package com.calverex.smart.camera.ipccamerasdk.cloud;

import com.calverex.smart.android.camera.sdk.bean.CloudStatusBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** A camera's cloud storage: whether the service is bought and in use, and where to buy it. */
public interface IThingCloudCamera {
    void queryCloudServiceStatus(String devId, IThingResultCallback<CloudStatusBean> callback);

    /** The web page where cloud storage for devId is bought, for the home gid. */
    void getCloudStorageUrl(long gid, String devId, IThingResultCallback<String> callback);
}
