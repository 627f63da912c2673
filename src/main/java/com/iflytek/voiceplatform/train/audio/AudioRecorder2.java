/*
 * Records 16 kHz PCM into WAV files on its own HandlerThread. beginRecord2 and stopRecord2 post
 * commands 1 and 2 to RecorderHandler, and AudioRecorderCallback posts each PCM chunk as command
 * 3. Begin, appends and stop therefore run in queue order on that thread; resetRecord2 is the
 * exception and runs on the caller's thread. Outcomes reach the RecordCallback2 through
 * RecordCallbacks. releaseResources clears the callback and record id after a stop, a reset or a
 * recorder error. The static accessors let RecorderHandler and AudioRecorderCallback reach private
 * state.
 */
package com.iflytek.voiceplatform.train.audio;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;

import com.iflytek.voiceplatform.audio.PcmAudioRecorderHelper;
import com.iflytek.voiceplatform.audio.PcmDataListener;
import com.iflytek.ys.core.util.log.Logger2;

public class AudioRecorder2 {
    private final Context context;
    private AudioFile audioFile;//生成音频文件
    private AudioFileWriter fileWriter;//存储音频文件到本地
    private PcmAudioRecorderHelper recorder;//录音控制类；负责初始化录音和读取录音内容
    private RecorderHandler handler;
    /**
     * Set by stopRecord2 and resetRecord2 so AudioRecorderCallback stops queuing chunks; cleared
     * by beginRecord2 and releaseResources.
     */
    private boolean stopRecFlag = false;
    private PcmDataListener recorderCallback = new AudioRecorderCallback(this);
    private RecordCallback2 callback;
    private String recordId;

    public AudioRecorder2(Context context) {
        this.context = context;
        this.recorder = new PcmAudioRecorderHelper(context);
        HandlerThread recordThread = new HandlerThread("AudioRecord");
        recordThread.setPriority(Thread.NORM_PRIORITY + 1);//提高线程优先级
        recordThread.start();
        this.handler = new RecorderHandler(this, recordThread.getLooper());
        this.fileWriter = new AudioFileWriter();
    }

    private void postCommand(int what) {
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        this.handler.sendMessage(msg);
    }

    private void postCommandWithData(int what, Object data) {
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.obj = data;
        this.handler.sendMessage(msg);
    }

    public static void sendCommand(AudioRecorder2 audioRecorder2, int what, Object audioData) {
        audioRecorder2.postCommandWithData(what, audioData);
    }

    public static void beginRecordFor(AudioRecorder2 audioRecorder2, String recordId, String dir, RecordCallback2 callback) {
        audioRecorder2.handleBegin(recordId, dir, callback);
    }

    public static void appendDataFor(AudioRecorder2 audioRecorder2, byte[] audioData) {
        audioRecorder2.writeData(audioData);
    }

    private void writeData(byte[] audioData) {
        if (this.fileWriter != null) {
            this.fileWriter.appendData(audioData);
        }
    }

    public static boolean isStopRequested(AudioRecorder2 audioRecorder2) {
        return audioRecorder2.stopRecFlag;
    }

    public static RecordCallback2 getCallback(AudioRecorder2 audioRecorder2) {
        return audioRecorder2.callback;
    }

    private void handleBegin(String recordId, String recordDir, RecordCallback2 callback) {
        Logger2.log("AudioRecord", "handleMsgAudioBegin" +
                " recordId= " + recordId);
        this.recordId = recordId;
        this.callback = callback;

        //录音机初始化
        this.recorder.createWithFallback(this.recorderCallback);//建立录音机环境

        // A start time of 0 or less is taken to mean the recorder was not created. No file is
        // opened in that case, and the call ends in error 608.
        if (this.recorder.getStartTime() <= 0) {//判断录音机没有初始化时
            Logger2.log("AudioRecord", "handleMsgAudioBegin()" +
                    "| createRecorder error" +
                    "");
        } else {//判断录音机完成初始化
            // The file is opened before recording starts, so the header exists before the first
            // chunk is appended. A null result reports 610 and stops here.
            this.audioFile = this.fileWriter.open(recordDir, 16000);//录音文件的打开（音频文件的申请）
            if (this.audioFile == null) {
                RecordCallbacks.notifyError(this.callback, recordId, "610");
                return;
            }
            // Only a successful startRecording reports onStarted; a false return falls through to
            // error 608.
            if (this.recorder.startRecording()) {//确定设备已经在录音
                RecordCallbacks.notifyStarted(this.callback, recordId);
                return;
            }
        }

        RecordCallbacks.notifyError(this.callback, recordId, "608");
    }

    public static String getRecordId(AudioRecorder2 audioRecorder2) {
        return audioRecorder2.recordId;
    }

    private void releaseResources() {
        Logger2.log("AudioRecord", "release()");
        stopRecFlag = false;
        callback = null;

        this.recorder.release();//录音机和录音文件的资源清空
        this.audioFile = null;
        this.recordId = null;
    }

    public static void releaseRecorder(AudioRecorder2 audioRecorder2) {
        audioRecorder2.releaseResources();
    }

    public static PcmAudioRecorderHelper getRecorder(AudioRecorder2 audioRecorder2) {
        return audioRecorder2.recorder;
    }

    private void handleStop() {
        Logger2.log("AudioRecord", "handleMsgAudioStop");

        // Data still held by the recorder is written directly on this thread before the header is
        // patched, so the tail of the take is kept.
        byte[] cache = this.recorder.readData();//在录音停止前将数据读取
        if (cache != null) {
            writeData(cache);
        }

        if (this.fileWriter == null) {
            RecordCallbacks.notifyError(this.callback, this.recordId, "609");
            return;
        }

        // The finished notification carries the path of the file just closed. It must come before
        // releaseResources, which nulls the callback and record id.
        this.fileWriter.close2();//音频文件关闭
        if (this.audioFile == null) {
            RecordCallbacks.notifyError(this.callback, this.recordId, "609");
        } else {
            RecordCallbacks.notifyFinished(this.callback, this.recordId, this.audioFile.getFilePath());
        }
        //这里包含 录音机和录音文件释放的过程，audioFile的清空非常有必要，避免下一次训练时还是延续上一个音频文件
        releaseResources();
    }

    public static void handleStopCommand(AudioRecorder2 audioRecorder2) {
        audioRecorder2.handleStop();
    }

    /**
     * 停止录制，终止操作
     */
    public void stopRecord2() {
        Logger2.log("AudioRecord", "stopRecord()");
        // The flag takes effect at once, so new chunks are dropped while chunks already queued are
        // still written before command 2 runs.
        this.stopRecFlag = true;
        postCommand(2);
    }

    //开始录音：重新设置读写变量
    public void beginRecord2(String recordId, String recordDir, RecordCallback2 callback) {
        Logger2.log("AudioRecord", "beginRecord()" +
                "| id= " + recordId);
        this.stopRecFlag = false;
        postCommandWithData(1, new RecordRequest(recordId, recordDir, callback));
    }

    /**
     * 复位录音，丢弃录音重新开始新的录音
     */
    public void resetRecord2() {
        Logger2.log("AudioRecord", "resetRecord()");
        stopRecFlag = true;

        // This drops every queued begin, chunk and stop, so a pending stop cannot later finish the
        // discarded take. onReset is sent only if the recorder was recording, and before
        // releaseResources clears the callback.
        this.handler.removeCallbacksAndMessages(null);//从消息队列删除所有回调

        if (this.recorder.isRecording()) {
            this.fileWriter.close2();
            RecordCallbacks.notifyReset(this.callback, this.recordId);
        }

        releaseResources();
    }

    public boolean isRecorderActive() {
        if (this.recorder == null) {
            return false;
        }
        return this.recorder.isRecording();
    }
}
