/*
 * Runs two independent audio capture paths for the plugin channel. start, pause, resume and stop
 * drive MediaRecorder instances that write AAC-encoded files into the temp directory; these are
 * tracked in mMediaRecorders by contextId and report the file path. startRecording and
 * stopRecording drive ThingRecorder instances kept in mRecorderMap, whose sample chunks are
 * forwarded as onRecordingEvent bus events. onContainerDestroy releases the recorders of both
 * paths, and getRecorderManager only reports success.
 */
package com.calverex.smart.plugin.tunirecordingmanager;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.TUNIError;
import com.calverex.android.universal.base.TUNIEventBus;
import com.calverex.android.universal.base.TUNIResultUtil;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioContextRecord;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordBufferBean;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordContext;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordResult;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioRecordingRequest;
import com.calverex.smart.plugin.tunirecordingmanager.bean.AudioStart;
import com.calverex.smart.plugin.tunirecordingmanager.utils.IRecordListener;
import com.calverex.smart.plugin.tunirecordingmanager.utils.ThingRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TUNIRecordingManager extends ThingBaseUniPlugin implements ITUNIRecordingManagerSpec {

    public final static String TAG = "TUNIRecordingManager";

    /**
     * Keyed by contextId; startRecording checks the key first, so at most one ThingRecorder exists
     * per contextId.
     */
    private final Map<String, ThingRecorder> mRecorderMap = new ConcurrentHashMap<>();

    public TUNIRecordingManager(TUNIContext mUniContext) {
        super(mUniContext);
    }

    /**
     * Shared between createMediaRecorder, which sets it from the requested format, and start,
     * which reads it right after to name the file; keeping that call order is what keeps the
     * suffix matched to the recorder just built.
     */
    private String fileSuffix = ".aac";

    /**
     * Unlike the map, start never checks for an existing contextId, so several records may share
     * one; pause, resume and stop act on every match.
     */
    private final List<AudioContextRecord> mMediaRecorders = new ArrayList<>();

    /**
     * Builds a recorder that is not yet prepared; start then supplies the output file, prepares it
     * and starts it.
     */
    private MediaRecorder createMediaRecorder(AudioStart audioStart) {
        MediaRecorder mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioChannels(audioStart.numberOfChannels);
        // duration is handed to MediaRecorder as its maximum recording length in milliseconds.
        mediaRecorder.setMaxDuration(audioStart.duration);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setAudioSamplingRate(audioStart.sampleRate);
        mediaRecorder.setAudioEncodingBitRate(audioStart.encodeBitRate);
        mediaRecorder.setAudioChannels(audioStart.numberOfChannels);
        // The suffix follows the container actually written. Unrecognised formats reset it to
        // ".aac" with AAC ADTS output, and the encoder is always AAC.
        if (audioStart.format.isEmpty() || audioStart.format.equalsIgnoreCase("aac")) {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            fileSuffix = ".aac";
        } else if (audioStart.format.equalsIgnoreCase("mp3")) {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            fileSuffix = ".m4a";
        } else if (audioStart.format.equalsIgnoreCase("PCM") || audioStart.format.equalsIgnoreCase("wav")) {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            fileSuffix = ".aac";
        } else {
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            fileSuffix = ".aac";
        }
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        return mediaRecorder;
    }

    @Override
    public void onContainerDestroy() {
        super.onContainerDestroy();

        // Recorders are released without being stopped and the list is emptied, so later pause,
        // resume or stop calls find nothing for their contextId.
        for (AudioContextRecord mediaRecorder : mMediaRecorders) {
            mediaRecorder.recorder.release();
            mediaRecorder.recorder = null;
        }

        mMediaRecorders.clear();

        // Every streaming recorder in the map is released, paused or not.
        for (Map.Entry<String, ThingRecorder> entry : mRecorderMap.entrySet()) {
            ThingRecorder thingRecorder = entry.getValue();
            thingRecorder.release();
        }
    }

    @Override
    public void pause(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        AudioContextRecord ref = null;
        // MediaRecorder pause and resume exist only from API 24, so on older devices nothing is
        // paused, ref stays null and success is still reported with a null tempFilePath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            for (AudioContextRecord mediaRecorder : mMediaRecorders) {
                if (mediaRecorder.contextId.equals(opts.contextId)) {
                    mediaRecorder.recorder.pause();
                    ref = mediaRecorder;
                }
            }
        }
        AudioRecordResult result = new AudioRecordResult();
        // With several matches ref is the last one in the list, so that record's path is reported.
        result.tempFilePath = ref != null ? ref.filePath : null;
        TUNIResultUtil.success(callback, result);
    }

    @Override
    public void resume(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        AudioContextRecord ref = null;
        // Same API 24 gate and reporting as pause.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (AudioContextRecord mediaRecorder : mMediaRecorders) {
                if (mediaRecorder.contextId.equals(opts.contextId)) {
                    mediaRecorder.recorder.resume();
                    ref = mediaRecorder;
                }
            }
        }
        AudioRecordResult result = new AudioRecordResult();
        result.tempFilePath = ref != null ? ref.filePath : null;
        TUNIResultUtil.success(callback, result);
    }

    @Override
    public void start(AudioStart opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        // The permission check runs against the activity before any recorder or file is created.
        int recordAudioPermission = ContextCompat.checkSelfPermission(getUniContext().getActivity(), Manifest.permission.RECORD_AUDIO);
        if (recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
            // 开始录音失败缺少权限
            TUNIResultUtil.error(errorCallback, TUNIPluginError.APP_NO_PERMISSION_ERROR);
            return;
        }
        MediaRecorder recorder = null;
        try {
            recorder = createMediaRecorder(opts);
            // The path is tempDir, separator, current milliseconds and suffix, e.g. format "mp3"
            // yields <tempDir>/<millis>.m4a and an empty format yields <tempDir>/<millis>.aac.
            String filePath = getUniContext().getExtraEnv().getTempDir() + File.separator + System.currentTimeMillis() + fileSuffix;
            File file = new File(filePath);
            // Missing parent directories and the empty file are created first so setOutputFile
            // points at an existing path.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            // Tracked only after start succeeds, so a failed attempt leaves no record behind.
            mMediaRecorders.add(new AudioContextRecord(opts.contextId, recorder, filePath));
            // callbackSuccess
            AudioRecordResult result = new AudioRecordResult();
            result.tempFilePath = filePath;
            TUNIResultUtil.success(callback, result);
        } catch (IOException e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
            }
            // 开始录音失败,details:录音开启失败
            TUNIResultUtil.error(errorCallback, 1, "");
        }
    }

    @Override
    public void startRecording(AudioRecordingRequest opts, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (opts == null || TextUtils.isEmpty(opts.contextId)) {
            TUNIResultUtil.error(errorCallback, TUNIError.REQUIRED_PARAM_MISS);
            return;
        }

        // A second request with the same contextId reports success, as capture is already running.
        if (mRecorderMap.containsKey(opts.contextId)) {
            // 注册过了
            TUNIResultUtil.success(callback);
            return;
        }

        int recordAudioPermission = ContextCompat.checkSelfPermission(getUniContext().getContext(), Manifest.permission.RECORD_AUDIO);
        // Without microphone permission it reports a permission error.
        if (recordAudioPermission != PackageManager.PERMISSION_GRANTED) {
            TUNIResultUtil.error(errorCallback, TUNIPluginError.APP_NO_PERMISSION_ERROR);
            return;
        }
        // period is converted to a long for the constructor, and the listener is attached before
        // resume is called.
        ThingRecorder recorder = new ThingRecorder(opts.period.longValue());
        recorder.setRecordListener(new IRecordListener() {
            @Override
            public void onRecording(short[] data) {
                // Null or empty chunks produce no event.
                if (data == null || data.length == 0) {
                    return;
                }
                // Each 16-bit sample is widened to a boxed Integer for the event payload, e.g. a
                // chunk of 1024 shorts gives a 1024-element list.
                ArrayList<Integer> result = new ArrayList<>();
                for (short datum : data) {
                    result.add((int) datum);
                }
                AudioRecordBufferBean bean = new AudioRecordBufferBean();
                bean.buffer = new ArrayList<>(result);
                onRecordingEvent(bean);
            }
        });
        recorder.resume();

        // Stored only after the listener is set and resume is called, so stopRecording can later
        // find it by contextId.
        mRecorderMap.put(opts.contextId, recorder);
        TUNIResultUtil.success(callback);
    }

    @Override
    public void stop(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult<AudioRecordResult>> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        AudioContextRecord ref = null;
        // Every matching recorder is stopped, released, nulled and removed from the list.
        for (Iterator<AudioContextRecord> it = mMediaRecorders.iterator(); it.hasNext(); ) {
            AudioContextRecord mediaRecorder = it.next();
            if (mediaRecorder.contextId.equals(opts.contextId)) {
                mediaRecorder.recorder.stop();
                mediaRecorder.recorder.release();
                mediaRecorder.recorder = null;
                ref = mediaRecorder;
                it.remove();
            }
        }
        mMediaRecorders.remove(ref);

        // callbackSuccess
        AudioRecordResult result = new AudioRecordResult();
        // An unknown contextId still reports success, with a null tempFilePath.
        result.tempFilePath = ref != null ? ref.filePath : null;
        TUNIResultUtil.success(callback, result);
    }

    @Override
    public void stopRecording(AudioRecordContext opts, ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        if (opts == null || TextUtils.isEmpty(opts.contextId)) {
            TUNIResultUtil.error(errorCallback, TUNIError.REQUIRED_PARAM_MISS);
            return;
        }

        // The recorder is paused, not released, before its entry is dropped; an unknown contextId
        // just reports success.
        ThingRecorder thingRecorder = mRecorderMap.get(opts.contextId);
        if (thingRecorder != null) {
            thingRecorder.pause();
        }

        mRecorderMap.remove(opts.contextId);
        TUNIResultUtil.success(callback);
    }

    @Override
    public void getRecorderManager(ITUNIChannelCallback<ThingPluginResult> callback, ITUNIChannelCallback<ThingPluginResult> errorCallback) {
        TUNIResultUtil.success(callback);
    }

    @Override
    public void onRecordingEvent(AudioRecordBufferBean opts) {
        // Chunks from every contextId go out under this one event name, and the handler sets no
        // contextId on the payload.
        TUNIEventBus.sendEvent(getUniContext(), "TUNIRecordingManager.onRecordingEvent", opts);
    }
}
