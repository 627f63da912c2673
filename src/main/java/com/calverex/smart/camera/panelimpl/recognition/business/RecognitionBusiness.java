/*
 * Builds two session-bound API requests and sends them asynchronously through the inherited
 * request machinery: one asks for a value-added service's status on a device, the other submits an
 * uploaded image's storage location for bird recognition.
 */
package com.calverex.smart.camera.panelimpl.recognition.business;

import outline.network.api.params.ApiParamsOutline;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.camera.base.business.IPCBaseBusiness;
import com.calverex.smart.ipc.panel.api.bean.ImageUrlGetBean;
import com.calverex.smart.ipc.panel.api.recognition.bean.RecognitionResult;

public class RecognitionBusiness extends IPCBaseBusiness {

    private final static String API_GET_VAS_SERVICE_CHECK = "m.ecm.cvas.instance.service.check";
    private final static String API_SERVICE_BIRD_UNDERSTAND = "m.ipc.service.bird.understand";

    /**
     * 查询增值服务对应设备的服务状态
     *
     * @param cvServiceCode  对应增值服务code
     */
    public void getVasServiceCheck(String deviceId, String cvServiceCode, Business.ResultListener<String> listener) {
        // The device id is sent as the instanceId parameter and the service code as post data; the
        // raw result reaches the listener as a String.
        ThingApiParams mApiParams = ApiParamsOutline.newParams(API_GET_VAS_SERVICE_CHECK, "1.0", "instanceId", deviceId);
        mApiParams.putPostData("serviceCode", cvServiceCode);
        mApiParams.setSessionRequire(true);
        this.asyncRequest(mApiParams, String.class, listener);
    }

    public void identityBird(String deviceId, ImageUrlGetBean imageBean, Business.ResultListener<RecognitionResult> listener) {
        // The image itself is not sent; only its file path, bucket and request number from the
        // bean go into the post data.
        ThingApiParams mApiParams = ApiParamsOutline.newParams(API_SERVICE_BIRD_UNDERSTAND, "1.0", "deviceId", deviceId);
        mApiParams.putPostData("filePath", imageBean.getFilePath());
        mApiParams.putPostData("bucketName", imageBean.getBucket());
        mApiParams.putPostData("requestNo", imageBean.getRequestNo());
        mApiParams.setSessionRequire(true);
        asyncRequest(mApiParams, RecognitionResult.class, listener);
    }
}
