/*
 * Downloads a guide video through OkHttp into a GuideVideo folder under the app cache, then tells
 * a listener whether to play the local file or the remote URL. Callers set the id and URL with
 * addParams and then call downloadVideo, which enqueues the request; the callback routes to
 * downloadSuccess or downloadFail. On success, the ETag header is compared with the value stored
 * under the video's file name, and the body is written only when the tag changed or the file is
 * missing. onDestroy cancels the tracked calls, closes the shared cache and clears every field.
 */
package com.calverex.smart.activator.ui.kit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calverex.smart.android.common.utils.NetworkUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.utils.FileUtil;
import com.calverex.stencil.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @description 下载引导视频到本地缓存目录，根据 ETag 判断是否需要更新本地文件；
 * 下载失败且无网络时使用本地已有的文件
 */
public class VideoDownLoadManager {

    public static final String TAG = "VideoDownLoadManager";


    /**
     * 8,640,000 seconds, sent as the request's max-age, so a cached response up to this age may be
     * served.
     */
    private static final int CACHE_TIME_MAX = 60 * 60 * 24 * 100; //缓存时间100天
    /**
     * 10 MiB (10,485,760 bytes) for the OkHttp disk cache in cacheFile.
     */
    private static final int CACHE_SIZE_BYTES = 10 * 1024 * 1024; //缓存空间

    private static final String E_TAG = "ETag";

    private String taskId;
    private String parentDir;
    private Context context;
    private String videoPath;

    private File cacheFile;
    private File file;

    private VideoCallBackListener mListener;
    /**
     * Keyed by taskId; a second download with the same id replaces the entry, so onDestroy cancels
     * only the latest call for that id.
     */
    private HashMap<String, Call> callMap = new HashMap<>();
    private Cache cache;


    public interface VideoCallBackListener {

        /***
         * 上报分步重置视频 网络资源 下载节点
         */
        void setPath(String path, boolean isLocal);
    }

    public VideoDownLoadManager(Context context) {
        this.context = context;
        parentDir = StorageUtil.getCacheDirectory(context, null).getPath() + File.separator + "GuideVideo";
        cacheFile = new File(parentDir);
    }

    public void addParams(String id, String url) {
        this.taskId = id;
        this.videoPath = url;
    }

    /***
     *  mListener 上报分步重置视频 网络资源 下载节点
     */
    public void downloadVideo(VideoCallBackListener onListener) {
        LogUtil.d(TAG, "downloadVideo");
        this.mListener = onListener;
        // The path comes from videoPath, so addParams must run first.
        file = new File(parentDir, File.separator + getVideoName());
        okHttpClient();
    }

    private String getVideoName() {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        // The leading slash is kept: for .../video/guide.mp4 this yields "/guide.mp4", which
        // serves both as the file name and as the key of the stored ETag.
        int index = videoPath.lastIndexOf("/");
        if (index == -1) {
            return null;
        }
        return videoPath.substring(index);
    }

    private void okHttpClient() {
        LogUtil.d(TAG, "okHttpClient @" + this);
        final Request request = new Request.Builder()
                .cacheControl(new CacheControl.Builder().maxAge(CACHE_TIME_MAX, TimeUnit.SECONDS).build())
                .url(videoPath)
                .build();

        if (cache == null) {
            // Created once and reused by later downloads on this instance until onDestroy closes
            // it.
            cache = new Cache(cacheFile, CACHE_SIZE_BYTES);
        }
        Call call = ThingSmartNetWork
                .getOkHttpClient()
                .newBuilder()
                .cache(cache)
                .build()
                .newCall(request);
        callMap.put(taskId, call);
        // OkHttp runs these callbacks on its own worker thread, so the listener is called off the
        // main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFail();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                LogUtil.d(TAG, "isSuccessful : " + response.isSuccessful());
                if (response.isSuccessful()) {
                    downloadSuccess(response);
                } else {
                    // A non-2xx response is closed here because downloadFail never reads it.
                    response.close();
                    downloadFail();
                }
            }

        });
    }

    private void downloadFail() {
        LogUtil.d(TAG, "downloadFail");
        // With the network up, the stored ETag is removed so that the next successful download
        // rewrites the file, and playback streams from the URL. Offline, the cached file is used
        // only if it exists; otherwise the listener is not called.
        if (NetworkUtil.networkAvailable(context)) {
            LogUtil.d(TAG, "networkAvailable");
            ThingSecurityPreferenceGlobalUtil.remove(getVideoName());
            if (mListener != null) {
                mListener.setPath(videoPath, false);
            }
        } else {
            if (file != null && file.exists()) {
                LogUtil.d(TAG, "file is exists: " + file.getPath());
                if (mListener != null) {
                    mListener.setPath(file.getPath(), true);
                }
            }
        }
    }

    private void downloadSuccess(Response response) throws IOException {
        if (response == null) {
            return;
        }
        String newETag = response.header(E_TAG);
        ResponseBody body = response.body();
        if (body == null || file == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so a response without an ETag counts as a
        // match when nothing is stored for this name.
        if (TextUtils.equals(newETag, ThingSecurityPreferenceGlobalUtil.getString(getVideoName()))) {
            LogUtil.d(TAG, "ETag local Already : " + newETag);
            if (file.exists()) {
                LogUtil.d(TAG, "file is exists: " + file.getPath());
                if (mListener != null) {
                    mListener.setPath(file.getPath(), true);
                }
            } else {
                setFileLocal(body);
            }
        } else {
            // The new tag is saved before the write, so it stays recorded even if writing the file
            // fails.
            ThingSecurityPreferenceGlobalUtil.set(getVideoName(), newETag);
            LogUtil.d(TAG, "ETag new: " + newETag);
            setFileLocal(body);
        }
        body.close();
    }

    private void setFileLocal(ResponseBody body) throws IOException {
        // body.bytes() reads the whole video into memory first; if byteToFile reports failure, the
        // remote URL is reported instead.
        if (body != null && FileUtil.byteToFile(body.bytes(), file.getPath())) {
            if (mListener != null) {
                mListener.setPath(file.getPath(), true);
                LogUtil.d(TAG, "downloadSuccess file.getPath: " + file.getPath());
            }
        } else {
            if (mListener != null) {
                mListener.setPath(videoPath, false);
                LogUtil.d(TAG, "downloadSuccess videoPath");
            }
        }
    }

    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy @" + this);
        for (String key : callMap.keySet()) {
            Call call = callMap.get(key);
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
        callMap.clear();
        // cache is nulled after closing so that a closed Cache is never reused.
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                LogUtil.d(TAG, "cache close: " + e.getMessage());
            }
            cache = null;
        }
        if (mListener != null) {
            mListener = null;
        }

        context = null;
        taskId = null;
        videoPath = null;
        parentDir = null;
        cacheFile = null;
        file = null;
    }
}
