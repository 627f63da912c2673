/*
 * Wraps four cloud-disk and camera-service API calls for a device: each method builds a
 * ThingApiParams with an API name and version, adds post fields, and hands it to the inherited
 * asyncRequest, which delivers the response parsed as a JSONObject to the caller's listener. The
 * methods share no state and can be called in any order.
 */
package com.calverex.smart.ipc.camera.clouddisk.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.camera.base.business.HBusiness;

public class CloudDiskBusiness extends HBusiness {
    //查询设备的容量
    private static final String API_CLOUD_DISK_CAPACITY_GET = "thing.m.cloud.disk.capacity.get";
    //查询设备的设备配置
    private static final String API_CLOUD_DISK_PROPERTY_GET = "thing.m.cloud.disk.property.get";
    //设置子节点开关状态
    private static final String API_CLOUD_DISK_CHILD_STATUS_SET = "thing.m.cloud.disk.status.set";
    //查询服务状态
    private static final String API_CLOUD_DISK_SERVICED = "thing.m.ipc.serve.status.get";

    /**
     * Returns the device's cloud-disk capacity; the device id is posted under the key "devId".
     */
    public void getCloudDiskCapacity(String  device ,Business.ResultListener<JSONObject> listener) {
        ThingApiParams params = new ThingApiParams(API_CLOUD_DISK_CAPACITY_GET,"1.0");
        params.putPostData("devId",device);
        asyncRequest(params,JSONObject.class,listener);
    }

    /**
     * Returns the device's cloud-disk configuration, posted the same way as the capacity query.
     */
    public void getCloudDiskProperty(String  device ,Business.ResultListener<JSONObject> listener) {
        ThingApiParams params = new ThingApiParams(API_CLOUD_DISK_PROPERTY_GET,"1.0");
        params.putPostData("devId",device);
        asyncRequest(params,JSONObject.class,listener);
    }
    /**
     * Unlike the other three calls, this one uses API version "2.0" and the three-argument
     * ThingApiParams constructor, and it also posts the caller's type string.
     */
    public void queryCloudStorageServiced(String  devId,String type,Business.ResultListener<JSONObject> listener) {
        ThingApiParams params = new ThingApiParams(API_CLOUD_DISK_SERVICED,"2.0", true);
        params.putPostData("devId", devId);
        params.putPostData("type", type);
        asyncRequest(params,JSONObject.class,listener);
    }
    /*
    *  设置子节点开关状态
    *
    */
    public void setCloudDiskChildSatus(String  device ,String nodeId,boolean openStatus,Business.ResultListener<JSONObject> listener) {
        ThingApiParams params = new ThingApiParams(API_CLOUD_DISK_CHILD_STATUS_SET,"1.0");
        params.putPostData("devId",device);
        params.putPostData("nodeId",nodeId);
        // The switch state is posted as a boolean, not a string.
        params.putPostData("openStatus",openStatus);
        asyncRequest(params,JSONObject.class,listener);
    }
}
