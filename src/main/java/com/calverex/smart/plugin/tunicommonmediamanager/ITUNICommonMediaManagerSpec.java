package com.calverex.smart.plugin.tunicommonmediamanager;

import androidx.annotation.NonNull;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.ClearVideoThumbnailsBean;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoClipBean;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoClipResult;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoThumbnailsBean;
import com.calverex.smart.plugin.tunicommonmediamanager.bean.VideoThumbnailsResult;

import java.io.IOException;

/** The TUNICommonMediaManager plugin's API as a mini-app calls it. */
public interface ITUNICommonMediaManagerSpec {

    void fetchVideoThumbnails(@NonNull VideoThumbnailsBean videoClip, ITUNIChannelCallback<ThingPluginResult<VideoThumbnailsResult>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) throws IOException;

    void clipVideo(@NonNull VideoClipBean videoClip, ITUNIChannelCallback<ThingPluginResult<VideoClipResult>> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback) throws IOException;

    void clearVideoThumbnails(@NonNull ClearVideoThumbnailsBean clearVideoThumbnailsBean, ITUNIChannelCallback<ThingPluginResult> successCallback, ITUNIChannelCallback<ThingPluginResult> errorCallback);
}
