package com.calverex.smart.plugin.tunirecordingmanager;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordBufferBean;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordContext;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordResult;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordingRequest;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioStart;

/**
 * The TUNIRecordingManager plugin's API as a mini-app calls it: a recording to a file
 * (start/pause/resume/stop) and a live recording whose samples come as onRecordingEvent events.
 */
public interface ITUNIRecordingManagerSpec {

    void start(AudioStart opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void pause(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void resume(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void stop(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void startRecording(AudioRecordingRequest opts, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void stopRecording(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void getRecorderManager(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback);

    void onRecordingEvent(AudioRecordBufferBean opts);
}
