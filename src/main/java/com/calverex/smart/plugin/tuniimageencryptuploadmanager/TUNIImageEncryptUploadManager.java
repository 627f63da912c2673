/*
 * Exposes image upload to a device, upload cancelling, cropping and compressing to a host channel,
 * reporting results through success and error callbacks. initializeUploadFile must succeed first:
 * it fetches a key for a device, Base64-decodes it into mTcKey and sets mGetKey, and
 * uploadFileToDevice refuses to run until then. Each upload wraps its files in an UploadFile
 * registered under a random task id in mUploadTask, answers at once with that id, and relays the
 * task's start, progress, fragment-progress and completion callbacks as named TUNIEventBus events.
 * Completion or cancelling removes the task from the map. Cropping and compressing run on the io
 * thread, write outputs into cache subfolders and return their paths.
 */
package com.calverex.smart.plugin.tuniimageencryptuploadmanager;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.bouncycastle.util.encoders.Base64;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CancelUploadBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CompressImageBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CompressImageCb;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CropImageBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CropImageCb;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.CropImageItemBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.FileBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.InitBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.Key;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadCompleteEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadFileBean;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadFileCb;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadFragProgressEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadProgressEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.bean.UploadStartEvent;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.file.UploadFile;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.file.UploadFileBusiness;
import com.calverex.smart.plugin.tuniimageencryptuploadmanager.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TUNIImageEncryptUploadManager extends ThingBaseUniPlugin implements ITUNIImageEncryptUploadManagerSpec {

    private final static String TAG = "TUNIImageEncryptUploadManager";

    /**
     * Fetches the per-device key that initializeUploadFile turns into mTcKey.
     */
    public UploadFileBusiness mUploadBusiness = new UploadFileBusiness();
    /**
     * Running uploads by task id; written from upload calls, task callbacks and cancel requests,
     * which is why a concurrent map is used.
     */
    private Map<String, UploadFile> mUploadTask = new ConcurrentHashMap<String, UploadFile>();
    /**
     * Decoded key bytes handed to every UploadFile created after initialization; null until the
     * key fetch succeeds.
     */
    private byte[] mTcKey;
    /**
     * Set only after mTcKey is assigned, so a thread that reads true through this volatile flag
     * also sees the key bytes.
     */
    private volatile boolean mGetKey = false;

    /**
     * Grows across all upload calls and is never reset, so file indexes stay distinct within this
     * plugin instance.
     */
    private long uploadFileCount = 0;

    public TUNIImageEncryptUploadManager(TUNIContext mUniSDKInstance) {
        super(mUniSDKInstance);
    }

    /**
     * Strips any directory part and the last extension, e.g. "/sdcard/a/photo.v2.png" gives
     * "photo.v2" and "noext" stays "noext". Crop and compress outputs are named from this, so two
     * sources with the same base name share one output path.
     */
    private String getFileName(String filePath) {
        int lastSeparator = filePath.lastIndexOf('/');
        String fileName = lastSeparator != -1 ? filePath.substring(lastSeparator + 1) : filePath;

        int lastDotIndex = fileName.lastIndexOf('.');
        return lastDotIndex != -1 ? fileName.substring(0, lastDotIndex) : fileName;
    }

    @Override
    public void uploadFileToDevice(@NonNull UploadFileBean key, ITUNIChannelCallback<ThingPluginResult<UploadFileCb>> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB) {
        L.i(TAG, "uploadFileToDevice");
        // Rejects uploads before a key has been fetched, since UploadFile needs mTcKey.
        if (!mGetKey) {
            L.w(TAG, "uploadFileToDevice, not call initializeUploadFile");
            TUNIResultUtil.error(errorCB, TUNIPluginError.INTERNAL_ERROR, "not call initializeUploadFile");
            return;
        }

        if (key.deviceId.isEmpty()) {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
            return;
        }

        if (key.fileList == null || key.fileList.size() <= 0) {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
            return;
        }

        if (successCB == null) {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
            return;
        }

        ArrayList<FileBean> fileList = new ArrayList<>();
        for (int i = 0; i < key.fileList.size(); i++) {
            FileBean fileBean = new FileBean();
            fileBean.imagePath = key.fileList.get(i);
            // Indexes continue from the previous call: a first call with three files gets "1",
            // "2", "3", and the next call starts at "4".
            ++uploadFileCount;
            fileBean.uploadFileIndex = "" + uploadFileCount;
            fileList.add(fileBean);
        }

        String taskId = UUID.randomUUID().toString();
        // The anonymous callback forwards each task event to the matching on... method, which
        // publishes it on the event bus.
        UploadFile uploadFile = new UploadFile(getUniContext(), taskId, key.sid, key.deviceId, fileList, mTcKey, key.extData, new UploadFile.IUploadFileCallback() {
            @Override
            public void onUploadCbStart(UploadStartEvent event) {
                onUploadFileToDeviceStart(event);
            }

            @Override
            public void onUploadCbProgress(UploadProgressEvent event) {
                onUploadFileToDeviceProgress(event);
            }

            @Override
            public void onUploadCbComplete(UploadCompleteEvent event) {
                // The entry may already be gone if the task was cancelled; the completion event is
                // still published either way.
                if(mUploadTask.containsKey(event.taskId)) {
                    mUploadTask.remove(event.taskId);
                }
                onUploadFileToDeviceComplete(event);
            }

            @Override
            public void onUploadFragCbProgress(UploadFragProgressEvent event) {
                onUploadFileFragToDeviceProgress(event);
            }
        });
        // Registered under its id so cancelUploadFileToDevice can find it; the caller only learns
        // the id through the success callback below.
        mUploadTask.put(taskId, uploadFile);

        UploadFileCb uploadRet = new UploadFileCb();
        uploadRet.taskId = taskId;
        TUNIResultUtil.success(successCB, uploadRet);
    }

    @Override
    public void cancelUploadFileToDevice(@NonNull CancelUploadBean key, ITUNIChannelCallback<ThingPluginResult> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB) {
        // Unknown ids, including ids of tasks already completed or cancelled, are reported as
        // incorrect parameters.
        if(mUploadTask.containsKey(key.taskId)) {
            // Removed before cancelling, so a completion callback arriving afterwards finds no
            // entry to remove.
            UploadFile uploadFile = mUploadTask.remove(key.taskId);
            uploadFile.cancelTask(key.taskId);
            TUNIResultUtil.success(successCB);
        } else {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
        }
    }

    @Override
    public void cropImages(@NonNull CropImageBean cropBean, ITUNIChannelCallback<ThingPluginResult<CropImageCb>> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB) {
        if (cropBean.cropFileList == null || cropBean.cropFileList.size() <= 0) {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
            return;
        }

        if (successCB == null) {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
            return;
        }

        // Image work runs off the calling thread; results come back later through the callbacks.
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                String cachePath = context.getExtraEnv().getCacheDir() + "crop_image";
                File dirFile = new File(cachePath);
                dirFile.mkdirs();

                CropImageCb retCrop = new CropImageCb();
                retCrop.fileList = new ArrayList<>(cropBean.cropFileList.size());
                for (CropImageItemBean cropFile : cropBean.cropFileList) {
                    // Entries without a path are skipped, so the result list can be shorter than
                    // the request.
                    if (TextUtils.isEmpty(cropFile.filePath)) {
                        continue;
                    }
                    String outputPath = cachePath + "/" + getFileName(cropFile.filePath) + ".jpg";
                    // Corner coordinates become a Rect, e.g. (10,20) to (110,220) gives a 100 by
                    // 200 region.
                    Rect rect = new Rect();
                    rect.left = cropFile.topLeftX;
                    rect.top = cropFile.topLeftY;
                    rect.right = cropFile.bottomRightX;
                    rect.bottom = cropFile.bottomRightY;

                    boolean ret = ImageUtil.cropImage(cropFile.filePath, outputPath, rect);
                    L.i(TAG, "crop ret=" + ret + "crop rect=" + rect + ",dstPath=" + outputPath + ",srcPath=" + cropFile.filePath);
                    // The first failed crop ends the whole call with an error; paths cropped
                    // earlier are not reported.
                    if (!ret) {
                        TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
                        return;
                    }

                    retCrop.fileList.add(outputPath);
                }

                TUNIResultUtil.success(successCB, retCrop);
            }
        });
    }

    @Override
    public void compressImage(@NonNull CompressImageBean compressBean, ITUNIChannelCallback<ThingPluginResult<CompressImageCb>> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB) {
        if (compressBean.fileList == null || compressBean.fileList.size() <= 0) {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
            return;
        }

        if (successCB == null) {
            TUNIResultUtil.error(errorCB, TUNIPluginError.INCORRECT_PARAM);
            return;
        }

        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                String cachePath = context.getExtraEnv().getCacheDir() + "compress_image";
                File dirFile = new File(cachePath);
                dirFile.mkdirs();

                CompressImageCb retCompress = new CompressImageCb();
                retCompress.fileList = new ArrayList<>(compressBean.fileList.size());
                // Unlike cropping, the result of each compression is not checked, so an output
                // path is listed even if nothing was written to it.
                for (String srcFile : compressBean.fileList) {
                    if (TextUtils.isEmpty(srcFile)) {
                        continue;
                    }
                    String outputPath = cachePath + "/" + getFileName(srcFile) + ".jpg";
                    ImageUtil.compressImage(srcFile, outputPath, compressBean.dstWidth, compressBean.dstHeight);
                    retCompress.fileList.add(outputPath);
                }

                TUNIResultUtil.success(successCB, retCompress);
            }
        });
    }

    /**
     * Only the first call after creation fetches a key; calls made while that fetch is still
     * pending each start a fetch of their own, and the key from whichever succeeds last is kept.
     */
    @Override
    public void initializeUploadFile(@NonNull InitBean key, ITUNIChannelCallback<ThingPluginResult> successCB, ITUNIChannelCallback<ThingPluginResult> errorCB) {
        // Once the key is held, later calls report success at once.
        if(mGetKey) {
            TUNIResultUtil.success(successCB);
            return;
        }
        // The network listener reports through this call's own callbacks when the fetch finishes.
        // Get deviceId corresponding to Key
        String deviceIdCp = key.deviceId;

        // Fetch the key on the io thread
        ThreadEnv.io().execute(new Runnable() {
            @Override
            public void run() {
                // The listener runs when the network request finishes and reports to the callbacks
                // of the call that started it.
                mUploadBusiness.getKey(deviceIdCp, new Business.ResultListener<Key>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, Key keyInfo, String errorMessage) {
                        L.i(TAG, "upload,getKey fail=" + bizResponse.getErrorMsg() + bizResponse.getErrorCode());
                        // The error text comes from the business response; mGetKey stays false, so
                        // initialization can be retried.
                        TUNIResultUtil.error(errorCB,TUNIPluginError.INTERNAL_ERROR,bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, Key keyInfo, String errorMessage) {
                        L.i(TAG, "upload,getKey success");
                        String tckey = keyInfo.getTckey();
                        // mTcKey must be written before mGetKey is set below, or an upload could
                        // see the flag and still read a null key.
                        mTcKey = Base64.decode(tckey);
                        mGetKey = true;
                        TUNIResultUtil.success(successCB);
                    }
                });
            }
        });
    }

    @Override
    public void onUploadFileToDeviceProgress(UploadProgressEvent event) {
        // Listeners subscribe by these full names, the plugin class name followed by the method
        // name, so renaming a method here would not change the events they receive.
        TUNIEventBus.sendEvent(getUniContext(), "TUNIImageEncryptUploadManager.onUploadFileToDeviceProgress",event);
    }

    @Override
    public void onUploadFileToDeviceStart(UploadStartEvent event) {
        TUNIEventBus.sendEvent(getUniContext(), "TUNIImageEncryptUploadManager.onUploadFileToDeviceStart",event);
    }

    @Override
    public void onUploadFileToDeviceComplete(UploadCompleteEvent event) {
        TUNIEventBus.sendEvent(getUniContext(), "TUNIImageEncryptUploadManager.onUploadFileToDeviceComplete",event);
    }

    @Override
    public void onUploadFileFragToDeviceProgress(UploadFragProgressEvent event) {
        TUNIEventBus.sendEvent(getUniContext(), "TUNIImageEncryptUploadManager.onUploadFileFragToDeviceProgress",event);
    }
}
