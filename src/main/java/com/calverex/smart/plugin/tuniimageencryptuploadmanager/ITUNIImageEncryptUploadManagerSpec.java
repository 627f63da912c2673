package com.calverex.smart.plugin.tuniimageencryptuploadmanager;

import androidx.annotation.NonNull;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CancelUploadBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CompressImageBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CompressImageCb;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CropImageBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CropImageCb;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.InitBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadCompleteEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadFileBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadFileCb;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadFragProgressEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadProgressEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadStartEvent;

/**
 * Contract for encrypted image upload to a device, plus local crop and compress helpers. Uploads
 * are only accepted after initializeUploadFile has obtained the key. Progress, start and
 * completion are reported through the on* event methods, not through the call's callbacks.
 */
public interface ITUNIImageEncryptUploadManagerSpec {

    /**
     * Upload images to the device
     * @param key           params
     * @param successCB     success callback
     * @param errorCB       upload fail
     */
    void uploadFileToDevice(@NonNull UploadFileBean key, ITUNIChannelCallback<ThingPluginResult<UploadFileCb>> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB);

    /**
     * Initial encrypted upload tool
     * @param key           params
     * @param successCB     success callback
     * @param errorCB       upload fail
     */
    void initializeUploadFile(@NonNull InitBean key, ITUNIChannelCallback<ThingPluginResult> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB);

    /**
     * Cancels one upload by the taskId returned from uploadFileToDevice. A taskId that is unknown,
     * already completed or already cancelled is reported through errorCB.
     */
    void cancelUploadFileToDevice(@NonNull CancelUploadBean key, ITUNIChannelCallback<ThingPluginResult> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB);
    /**
     * Upload the callback of picture upload progress
     * @param event
     */
    void onUploadFileToDeviceProgress(UploadProgressEvent event);
    /**
     * Progress of a single fragment within a file upload, as opposed to the per-file progress
     * above.
     */
    void onUploadFileFragToDeviceProgress(UploadFragProgressEvent event);

    /**
     * Uploading a picture to upload the callback of a picture
     * @param event
     */
    void onUploadFileToDeviceStart(UploadStartEvent event);

    /**
     * Upload the callback of completing a picture
     * @param event
     */
    void onUploadFileToDeviceComplete(UploadCompleteEvent event);


    /**
     * Crop the picture area
     * @param key           params
     * @param successCB     success
     * @param errorCB       fail
     */
    void cropImages(@NonNull CropImageBean key, ITUNIChannelCallback<ThingPluginResult<CropImageCb>> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB);

    /**
     * Compressed image
     * @param key           params
     * @param successCB     success
     * @param errorCB       fail
     */
    void compressImage(@NonNull CompressImageBean key, ITUNIChannelCallback<ThingPluginResult<CompressImageCb>> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB);

}
