/*
 * Tracks one file of a batch upload over P2P and turns transfer callbacks into React Native
 * "p2p_UploadProgress" events. startUpload registers a callback on the shared P2PWorkManager and
 * then sends the file. The callbacks record error codes on taskBean, save results through
 * P2PUploadUtil, and emit events. channel decides whether taskBean is treated as an ImageOldBean
 * or a VideoBean, and which event format sendEvent uses. index and size place the file within its
 * batch, and only the file at the last index emits the final success or failure event. Finished
 * images are gathered in a static list shared by all instances; that list is emptied when a final
 * image event is sent, or when clear is called.
 */
package com.calverex.smart.rnplugin.trctimageencryptuploadmanager.p2p;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.bean.ImageOldBean;
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.bean.VideoBean;
import com.calverex.smart.rnplugin.trctimageencryptuploadmanager.utils.EventUtil;
import com.calverex.smart.transferpeertopeer.P2PWorkManager;
import com.calverex.smart.transferpeertopeer.callback.P2PCallback;
import com.calverex.utilscore.logger.ThingLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class P2PTaskInfo {

    /**
     * These values travel as "code" in each event; UPLOAD_CURRENT_FILE_SUCCESS is passed only to
     * sendResultCommandToDevice.
     */
    public static final int UPLOAD_SUCCESS = 0;
    public static final int UPLOAD_PROGRESS = 1;
    public static final int UPLOAD_FAIL = 2;
    public static final int UPLOAD_CANCEL = 3;
    public static final int UPLOAD_CURRENT_FILE_SUCCESS = 4;
    private ReactApplicationContext mContext;
    private final String TAG = "P2PTaskInfo";
    /**
     * Compared against P2PChannelConst.IMAGE_CHANNEL and VIDEO_CHANNEL; for any other value,
     * setErrorCode and sendEvent do nothing.
     */
    public int channel;
    public String deviceId;
    public String taskId;
    /**
     * Number of files in the batch. index is this file's zero-based position in it, so with size 3
     * only the task at index 2 sends the final event.
     */
    public int size;
    public int index = 0;
    public long requestId;
    public Object taskBean;
    public File file;
    /**
     * Must be non-null before a final image event, because collectFailedImages and
     * collectFailedCodes iterate over it.
     */
    public List<ImageOldBean> listAllBeans;
    /**
     * Volatile so that a cancel set on one thread is seen by readers on another.
     */
    private volatile boolean isCancel = false;
    private boolean saveErrorInfo;
    /**
     * Static, so it collects finished images across every instance, and therefore across all files
     * of a batch.
     */
    private static volatile List<ImageOldBean> listSuccessBeans = new ArrayList<>();
    /**
     * Time the last throttled progress event was sent. It starts at 0, so the first progress event
     * always passes the one-second check.
     */
    private long lastTime = 0;


    public P2PTaskInfo(ReactApplicationContext context, int channel, String deviceId, String taskId, int size,
                       File file, Object taskBean) {
        ThingLogUtil.i(TAG, "P2PTaskInfo init");
        this.mContext = context;
        this.channel = channel;
        this.deviceId = deviceId;
        this.taskId = taskId;
        this.size = size;
        this.file = file;
        this.taskBean = taskBean;
    }

    /**
     * Images store the code as an int, while videos store it as a string on getError(), which must
     * not be null.
     */
    public void setErrorCode(int errorCode) {
        if (channel == P2PChannelConst.IMAGE_CHANNEL) {
            ImageOldBean imageOldBean = (ImageOldBean) taskBean;
            imageOldBean.errorCode = errorCode;
        } else if (channel == P2PChannelConst.VIDEO_CHANNEL) {
            VideoBean videoBean = (VideoBean) taskBean;
            videoBean.getError().errorCode = String.valueOf(errorCode);
        }
    }

    public void setSaveErrorInfo(boolean saveErrorInfo) {
        this.saveErrorInfo = saveErrorInfo;
    }

    /**
     * requestId is only logged here; setRequestId stores a value separately. Calling startUpload
     * on another task registers that task's callback on the same P2PWorkManager singleton.
     */
    public void startUpload(long requestId) {
        ThingLogUtil.i(TAG, "start upload ----- " + file.getAbsolutePath() + " requestId = " + requestId);
        P2PWorkManager.INSTANCE.setP2PCallBack(new P2PCallback() {
            @Override
            public void cancel() {
                ThingLogUtil.i(TAG, "setP2PCallBack cancel");
                // A cancel only records -1 as the error code and emits no event.
                setErrorCode(-1);
            }

            @Override
            public void onError(@NotNull Exception e, int errorCode) {
                ThingLogUtil.i(TAG, "setP2PCallBack onError:" + errorCode + ", e:" + e.getMessage());
                // The code is recorded first so that the failure event, and collectFailedCodes,
                // read it.
                setErrorCode(errorCode);
                if (saveErrorInfo) {
                    if (channel == P2PChannelConst.IMAGE_CHANNEL) {
                        ImageOldBean imageOldBean = (ImageOldBean) taskBean;
                        imageOldBean.fileId = P2PUploadUtil.saveImageFileAndErrorInDb(mContext, imageOldBean, file, deviceId, String.valueOf(errorCode));
                    } else if (channel == P2PChannelConst.VIDEO_CHANNEL) {
                        VideoBean videoBean = (VideoBean) taskBean;
                        P2PUploadUtil.saveVideoFileAndErrorInDb(videoBean, file, deviceId, String.valueOf(errorCode));
                    }
                }
                // Files before the last one fail without an event; their codes stay on their beans
                // and are reported by the final event.
                if (size - 1 == index) {
                    sendEvent(UPLOAD_FAIL, 0);
                }
            }


            @Override
            public void onFinish() {
                ThingLogUtil.i(TAG, "setP2PCallBack onFinish");
                if (channel == P2PChannelConst.IMAGE_CHANNEL) {
                    ImageOldBean imageOldBean = (ImageOldBean) taskBean;
                    // fileId comes from the saved database record. Adding the bean to the shared
                    // list is how the final image event learns which files succeeded.
                    imageOldBean.fileId = P2PUploadUtil.saveImageFileInDb(mContext, imageOldBean, file, deviceId);
                    listSuccessBeans.add(imageOldBean);
                } else if (channel == P2PChannelConst.VIDEO_CHANNEL) {
                    P2PUploadUtil.saveVideoFileInDb((VideoBean) taskBean, file, deviceId);
                }

                if (size - 1 == index) {
                    sendEvent(UPLOAD_SUCCESS, 0);
                }
                sendResultCommandToDevice(UPLOAD_CURRENT_FILE_SUCCESS);
            }


            @Override
            public void onProgress(int progress) {
                ThingLogUtil.i(TAG, "setP2PCallBack onProgress:" + progress);
                // Resetting at 100 lets the next progress event through the throttle straight
                // away.
                if (progress == 100) {
                    lastTime = 0;
                }
                // Progress accumulates across the batch: index 1 at 40 percent gives 140. Image
                // events scale this against size * 100, while video events send it as is.
                sendEvent(UPLOAD_PROGRESS, index * 100 + progress);
            }
        });
        // The status is set true before sending; cancelRunningTask sets it back to false.
        P2PWorkManager.INSTANCE.setUploadStatus(true);
        P2PWorkManager.INSTANCE.sendFile(file, taskId);
    }

    /**
     * Used for tasks whose transfer has not started, so it only sets the flag and emits the cancel
     * event; there is no transfer to stop.
     */
    public void cancelPrepareTask() {
        ThingLogUtil.i(TAG, "cancelPrepareTask");
        isCancel = true;
        sendEvent(UPLOAD_CANCEL, 0);
    }

    /**
     * Emits no event itself; the manager's cancel callback records error code -1.
     */
    public void cancelRunningTask() {
        ThingLogUtil.i(TAG, "cancelRunningTask");
        isCancel = true;
        P2PWorkManager.INSTANCE.setUploadStatus(false);
        P2PWorkManager.INSTANCE.cancelUpDownFile();
    }

    public void sendEvent(int flag, int progress) {
        ThingLogUtil.i(TAG, "sendEvent progress:" + progress + ", status:" + flag);
        if (channel == P2PChannelConst.IMAGE_CHANNEL) {
            sendImageEvent(flag, progress);
        } else if (channel == P2PChannelConst.VIDEO_CHANNEL) {
            sendVideoEvent(flag, progress);
        }
    }

    /**
     * Progress below 100 is dropped if less than 1000 ms have passed since the last one sent.
     * Final events and 100 percent always pass.
     */
    public void sendVideoEvent(int flag, int progress) {
        if (flag == UPLOAD_PROGRESS) {
            if (100 != progress) {
                if (System.currentTimeMillis() - lastTime < 1000) {
                    return;
                }
                lastTime = System.currentTimeMillis();
            }
        }

        // Stays null when taskBean is not a VideoBean; the success and fail branches dereference
        // it, so the video channel needs a VideoBean.
        VideoBean videoBean = null;
        if (taskBean instanceof VideoBean) {
            videoBean = (VideoBean) taskBean;
        }

        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", flag);
        writableMap.putString("batchTaskId", taskId);
        switch (flag) {
            case UPLOAD_SUCCESS:
                WritableMap successMap = Arguments.createMap();
                successMap.putString("fileId", String.valueOf(videoBean.getFileId()));
                successMap.putString("videoThumbUrl", videoBean.getVideoThumb().getImageUrl());
                successMap.putString("videoUrl", videoBean.getVideoUrl());
                writableMap.putMap("success", successMap);
                break;
            case UPLOAD_PROGRESS:
                writableMap.putInt("progress", progress);
                break;
            case UPLOAD_FAIL:
                WritableMap errorMap = Arguments.createMap();
                errorMap.putString("errorCode", videoBean.getError().errorCode);
                errorMap.putString("errorMessage", videoBean.getError().errorMsg);
                writableMap.putMap("error", errorMap);
                sendResultCommandToDevice(UPLOAD_FAIL);
                break;
            case UPLOAD_CANCEL:
                sendResultCommandToDevice(UPLOAD_CANCEL);
                break;
        }
        // A cancel event carries only code and batchTaskId.
        EventUtil.INSTANCE.sendEvent(mContext, "p2p_UploadProgress", writableMap);
    }

    /**
     * Success, fail and cancel all send the same "success" map, built from file ids, failed image
     * paths and failed codes. Clearing the shared list afterwards means the next batch starts with
     * no successes.
     */
    private void sendImageEvent(int flag, int progress) {
        if (flag == UPLOAD_PROGRESS) {
            if (100 != progress) {
                if (System.currentTimeMillis() - lastTime < 1000) {
                    return;
                }
                lastTime = System.currentTimeMillis();
            }
        }

        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", flag);
        writableMap.putString("batchTaskId", taskId);
        switch (flag) {
            case UPLOAD_SUCCESS:
            case UPLOAD_FAIL:
            case UPLOAD_CANCEL:
                WritableMap successMap = Arguments.createMap();
                successMap.putArray("fileIds", collectSuccessImages());
                successMap.putArray("failedImages", collectFailedImages());
                successMap.putArray("failedCodes", collectFailedCodes());
                writableMap.putMap("success", successMap);
                listSuccessBeans.clear();
                sendResultCommandToDevice(flag);
                break;
            case UPLOAD_PROGRESS:
                // Scales the accumulated progress against a total of size * 100.
                writableMap.putInt("progress", P2PUploadUtil.getProgress(progress, size * 100));
                break;
        }
        EventUtil.INSTANCE.sendEvent(mContext, "p2p_UploadProgress", writableMap);
    }

    private void sendResultCommandToDevice(int flag) {
    }

    private WritableArray collectSuccessImages() {
        WritableArray images = Arguments.createArray();
        for (ImageOldBean bean : listSuccessBeans) {
            boolean found = false;
            for (ImageOldBean successBean : listSuccessBeans) {
                if (successBean.uniqueId == bean.uniqueId) {
                    found = true;
                    break;
                }
            }
            if (found) {
                images.pushString(bean.fileId);
            }
        }
        return images;
    }

    /**
     * Pushes the image of each bean in listAllBeans whose uniqueId matches no bean in the success
     * list. collectFailedCodes walks the beans in the same order, so the two arrays line up index
     * by index.
     */
    private WritableArray collectFailedImages() {
        WritableArray images = Arguments.createArray();
        for (ImageOldBean bean : listAllBeans) {
            boolean found = false;
            for (ImageOldBean successBean : listSuccessBeans) {
                if (successBean.uniqueId == bean.uniqueId) {
                    found = true;
                    break;
                }
            }
            if (!found)
                images.pushString(bean.image);
        }
        return images;
    }

    private WritableArray collectFailedCodes() {
        WritableArray codes = Arguments.createArray();
        for (ImageOldBean bean : listAllBeans) {
            boolean found = false;
            for (ImageOldBean successBean : listSuccessBeans) {
                if (successBean.uniqueId == bean.uniqueId) {
                    found = true;
                    break;
                }
            }
            if (!found)
                codes.pushInt(bean.errorCode);
        }
        return codes;
    }

    /**
     * Empties the shared success list, which otherwise carries finished images over to the next
     * batch.
     */
    public static void clear() {
        if (listSuccessBeans != null) {
            listSuccessBeans.clear();
        }
    }

    public boolean isSaveErrorInfo() {
        return saveErrorInfo;
    }

    public boolean isCanceled() {
        return isCancel;
    }

    /**
     * Unlike the two cancel methods, this can also reset the flag to false, and it sends no event.
     */
    public void setCancel(boolean cancel) {
        ThingLogUtil.i(TAG, "setCancel:" + cancel);
        this.isCancel = cancel;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }
}
