/*
 * Exposes three video operations to the plugin channel: cutting thumbnails from a video, clipping
 * a video, and deleting cached thumbnails. Each request builds an output path under the
 * container's cache directory. It then hands the work to one of two wrapper objects, passing
 * Kotlin Function2 adapters that turn the wrapper's result into a success or error on the channel
 * callbacks. Thumbnail fetching and clearing share the "video_clip_thumbnails" folder, so a clear
 * with a video name targets the folder a fetch wrote. Both wrappers are created in the constructor
 * and released when the container is destroyed.
 */
package com.calverex.smart.plugin.tunicommonmediamanager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.api.logger.LogUtil;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.ClearVideoThumbnailsBean;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoClipBean;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoClipResult;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoThumbnailsBean;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoThumbnailsResult;
import com.calverex.smart.plugin.tunicommonmediamanager.transcoding.MediaTranscodingWrapper;
import com.calverex.smart.plugin.tunicommonmediamanager.utils.FileUtilsKt;
import com.calverex.smart.plugin.tunicommonmediamanager.videothumbnail.VideoThumbnailWrapper;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class TUNICommonMediaManager extends ThingBaseUniPlugin implements ITUNICommonMediaManagerSpec {
    private static final String TAG = "TUNICommonMediaManager";

    private MediaTranscodingWrapper mediaTranscoding;

    private VideoThumbnailWrapper videoThumbnailWrapper;

    /**
     * The transcoder gets the application context, while the thumbnail wrapper takes none at
     * construction; both then live until onContainerDestroy.
     */
    public TUNICommonMediaManager(TUNIContext uniInstancee) {
        super(uniInstancee);
        mediaTranscoding = new MediaTranscodingWrapper(uniInstancee.getContext().getApplicationContext());
        videoThumbnailWrapper = new VideoThumbnailWrapper();
    }

    @Override
    public void fetchVideoThumbnails(@NonNull VideoThumbnailsBean videoClip, ITUNIChannelCallback<ThingPluginResult<VideoThumbnailsResult>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) throws IOException {
        // TextUtils.isEmpty is true for both null and "", so either fails fast with
        // INCORRECT_PARAM and the wrapper is never called.
        if (TextUtils.isEmpty(videoClip.filePath)) {
            LogUtil.e(TAG, "fetchVideoThumbnails,filepath=" + videoClip.filePath);
            TUNIResultUtil.error(errorCallback, TUNIPluginError.INCORRECT_PARAM);
            return;
        }
        String fileName = FileUtilsKt.getFileName(videoClip.filePath);
        // The per-video folder is named only by the file name. clearVideoThumbnails applies the
        // same getFileName step to build the path it deletes.
        String outPath = context.getExtraEnv().getCacheDir() + "video_clip_thumbnails/" + fileName;

        // The wrapper expects Kotlin function types. The lambdas capture the channel callbacks,
        // and the wrapper's integer code is only logged, never sent back.
        Function2<List, Integer, Unit> successAdapter = (thumbnailsPath, code) -> onFetchVideoThumbnailsSuccess(successCallback, thumbnailsPath, code);
        Function2<String, Integer, Unit> errorAdapter = (msg, code) -> onFetchVideoThumbnailsFail(errorCallback, msg, code);

        videoThumbnailWrapper.getVideoThumbnails(context.getContext(), videoClip.filePath, outPath, videoClip.startTime, videoClip.endTime, videoClip.thumbnailCount, videoClip.thumbnailWidth, videoClip.thumbnailHeight, successAdapter, errorAdapter);

    }

    /**
     * Returns Unit.INSTANCE because the Function2 adapter is declared to return Unit. The list
     * from the wrapper is placed in the result as received.
     */
    private static Unit onFetchVideoThumbnailsSuccess(ITUNIChannelCallback callback, List thumbnailsPath, Integer code) {
        LogUtil.i(TAG, "fetchVideoThumbnails success, thumbnailPath=" + thumbnailsPath + ",code=" + code);
        VideoThumbnailsResult result = new VideoThumbnailsResult();
        result.thumbnailsPath = thumbnailsPath;
        TUNIResultUtil.success(callback, result);
        return Unit.INSTANCE;
    }

    /**
     * Every wrapper failure, whatever its code, becomes INTERNAL_ERROR, with the wrapper's message
     * as the detail text.
     */
    private static Unit onFetchVideoThumbnailsFail(ITUNIChannelCallback callback, String msg, Integer code) {
        LogUtil.i(TAG, "fetchVideoThumbnails fail, msg=" + msg + ",code=" + code);
        TUNIResultUtil.error(callback, TUNIPluginError.INTERNAL_ERROR, msg);
        return Unit.INSTANCE;
    }


    @Override
    public void clipVideo(@NonNull VideoClipBean videoClip, ITUNIChannelCallback<ThingPluginResult<VideoClipResult>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) throws IOException {
        // Every clip request uses the same "clip_video" location. The whole bean goes to the
        // wrapper alongside its filePath, so the clip options are read there.
        String outPath = context.getExtraEnv().getCacheDir() + "clip_video";

        Function2<String, Integer, Unit> successAdapter = (clipVideoPath, code) -> onClipVideoSuccess(successCallback, clipVideoPath, code);
        Function2<String, Integer, Unit> errorAdapter = (msg, code) -> onClipVideoFail(errorCallback, msg, code);
        mediaTranscoding.clipVideo(context.getContext(), videoClip.filePath, outPath, videoClip, successAdapter, errorAdapter);

    }

    /**
     * The clip path from the wrapper is returned to the caller as videoClipPath.
     */
    private static Unit onClipVideoSuccess(ITUNIChannelCallback channelCallback, String clipVideoPath, Integer code) {
        L.i(TAG, "clipVideo success, clipVideoPath=" + clipVideoPath);
        VideoClipResult result = new VideoClipResult();
        result.videoClipPath = clipVideoPath;
        TUNIResultUtil.success(channelCallback, result);
        return Unit.INSTANCE;
    }


    private static Unit onClipVideoFail(ITUNIChannelCallback channelCallback, String msg, Integer code) {
        L.i(TAG, "clipVideo fail, msg=" + msg + ",code=" + code);
        TUNIResultUtil.error(channelCallback, TUNIPluginError.INTERNAL_ERROR, msg);
        return Unit.INSTANCE;
    }

    /**
     * Deletes the cached thumbnails of the given video, or all cached thumbnails when no video name is given.
     */
    @Override
    public void clearVideoThumbnails(@NonNull ClearVideoThumbnailsBean clearVideoThumbnailsBean, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {

        Function2<String, Integer, Unit> successAdapter = (msg, code) -> onClearVideoThumbnailsSuccess(successCallback, msg, code);
        Function2<String, Integer, Unit> errorAdapter = (msg, code) -> onClearVideoThumbnailsFail(errorCallback, msg, code);

        String outPath = context.getExtraEnv().getCacheDir() + "video_clip_thumbnails";
        // With no videoName, outPath stays at the thumbnail root, so the whole cache folder is
        // cleared. With a videoName, only that video's subfolder is cleared.
        if (!TextUtils.isEmpty(clearVideoThumbnailsBean.videoName)) {
            outPath = outPath + "/" + FileUtilsKt.getFileName(clearVideoThumbnailsBean.videoName);
        }
        videoThumbnailWrapper.clearVideoThumbnails(outPath, successAdapter, errorAdapter);
    }


    /**
     * Success carries no payload; the wrapper's message only goes to the log.
     */
    private static Unit onClearVideoThumbnailsSuccess(ITUNIChannelCallback channelCallback, String msg, Integer code) {
        LogUtil.i(TAG, "clearVideoThumbnails success,msg=" + msg);
        TUNIResultUtil.success(channelCallback);
        return Unit.INSTANCE;
    }


    private static Unit onClearVideoThumbnailsFail(ITUNIChannelCallback channelCallback, String msg, Integer code) {
        LogUtil.i(TAG, "clearVideoThumbnails fail, msg=" + msg + ",code=" + code);
        TUNIResultUtil.error(channelCallback, TUNIPluginError.INTERNAL_ERROR, msg);
        return Unit.INSTANCE;
    }


    @Override
    public void onContainerDestroy() {
        // Both wrappers are released after the base teardown. The null checks guard the release
        // calls, though the constructor always assigns both fields.
        super.onContainerDestroy();
        if (mediaTranscoding != null) {
            mediaTranscoding.release();
        }
        if (videoThumbnailWrapper != null) {
            videoThumbnailWrapper.clearRes();
        }
    }
}
