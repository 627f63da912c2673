/*
 * Queues file uploads and reports their lifecycle to JavaScript as "onUploadProgress" events, each
 * tagged with the bean's taskId. addUpload enqueues uploads and starts one of them. When an upload
 * succeeds or fails, it leaves the running set and the next queued one starts, so each chain
 * handles its uploads one after another. The event's code gives the stage: 0 success, 1 progress,
 * 2 failure, 3 cancelled before start.
 */
package com.calverex.smart.rnplugin.trctfilemanager.upload;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.calverex.smart.rnplugin.trctfilemanager.bean.UploadFileBean;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UploadManager {

    private final ReactContext mReactContext;
    /**
     * Uploads not started yet, in the order they were added.
     */
    private final Queue<FileUpload> mUploadQueue = new ConcurrentLinkedQueue<>();
    /**
     * Uploads that have started and not finished, kept so onDestroy can cancel them.
     */
    private final Queue<FileUpload> mRunningUploads = new ConcurrentLinkedQueue<>();

    public UploadManager(ReactContext reactContext) {
        this.mReactContext = reactContext;
    }

    /**
     * Does nothing on an empty queue. Otherwise it moves the head into the running set before
     * starting it, so a later onDestroy still reaches it.
     */
    private void execute() {
        FileUpload upload = mUploadQueue.poll();
        if (upload == null) {
            return;
        }
        mRunningUploads.offer(upload);
        upload.upload(new FileUpload.OnUploadListener() {

            @Override
            public void onSuccess(String taskId) {
                WritableMap params = Arguments.createMap();
                WritableMap success = Arguments.createMap();
                WritableMap extras = Arguments.createMap();
                // FileUpload filled bucket and cloudKey into the bean before calling onSuccess.
                extras.putString("bucket", upload.getFileBean().getBucket());
                extras.putString("cloudKey", upload.getFileBean().getCloudKey());
                success.putMap("extras", extras);
                params.putMap("success", success);
                params.putInt("code", 0);
                sendEvent(upload.getFileBean(), params);
                mRunningUploads.remove(upload);
                // Starting the next upload from the finish callback keeps this chain going until
                // the queue is empty.
                execute();
            }

            @Override
            public void onProgress(long progress) {
                WritableMap params = Arguments.createMap();
                // Progress is a whole percentage from 0 to 100, sent as a double.
                params.putDouble("progress", progress);
                params.putInt("code", 1);
                sendEvent(upload.getFileBean(), params);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                WritableMap params = Arguments.createMap();
                WritableMap error = Arguments.createMap();
                error.putString("errorCode", errorCode);
                error.putString("errorMsg", errorMsg);
                params.putInt("code", 2);
                params.putMap("error", error);
                sendEvent(upload.getFileBean(), params);
                mRunningUploads.remove(upload);
                execute();
            }
        });
    }

    public void addUpload(List<UploadFileBean> fileBeans) {
        for (UploadFileBean fileBean : fileBeans) {
            FileUpload upload = new FileUpload(fileBean);
            this.mUploadQueue.offer(upload);
        }
        // Only one upload starts per call, however many beans were added, and the rest wait. A
        // second call while an upload is running starts a second chain in parallel.
        execute();
    }

    /**
     * Only uploads still waiting in the queue are matched. Each match is removed from the queue,
     * destroyed and gets a code 3 event.
     */
    public void onCancel(String taskId) {
        for (FileUpload upload : mUploadQueue) {
            // Removing from a ConcurrentLinkedQueue while iterating it is allowed. remove returns
            // true only if the upload was still queued, so one that execute polled in the meantime
            // is not also reported as cancelled. Every queued upload with a matching taskId is
            // cancelled, not just the first.
            if (upload.getFileBean().getTaskId().equals(taskId) && mUploadQueue.remove(upload)) {
                upload.onDestroy();
                WritableMap params = Arguments.createMap();
                params.putInt("code", 3);
                sendEvent(upload.getFileBean(), params);
            }
        }
    }

    public void onCancelAll() {
        // Unlike onCancel, this sends no code 3 events.
        onDestroy();
    }

    /**
     * Cancels each running upload and each upload still held in the queue, and empties the queue.
     */
    public void onDestroy() {
        FileUpload upload;
        while ((upload = mUploadQueue.poll()) != null) {
            upload.onDestroy();
        }
        while ((upload = mRunningUploads.poll()) != null) {
            upload.onDestroy();
        }
    }

    public void sendEvent(UploadFileBean fileBean, WritableMap params) {
        // taskId is written into the caller's map, so the map is changed in place.
        params.putString("taskId", fileBean.getTaskId());
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onUploadProgress", params);
    }
}
