/*
 * Carries out the recording, playback and upload requests that come from the web page, reporting
 * every outcome through the JsNotifier, which setNotifier must supply before any request. Each
 * request is checked first and rejected with a coded error: 603 for a missing id or path or a path
 * outside the recording directory, 601 or 602 when busy, 604 for an id that doesn't match the
 * active one, 605 or 606 when nothing is active, and 607 for a missing file. The recordId and
 * playId fields tie the page's ids to the running job, and TrainRecordCallback and PlayCallback
 * update them through the static accessors. A PhoneStateMonitor starts with the first recording
 * and is kept until reset().
 */
package com.iflytek.voiceplatform.train;

import android.content.Context;

import com.iflytek.voiceplatform.AppContext;
import com.iflytek.voiceplatform.player.PlayerCallback;
import com.iflytek.voiceplatform.player.VoicePlayer;
import com.iflytek.voiceplatform.parsing.FileUploadRequest;
import com.iflytek.voiceplatform.train.audio.AudioRecorder2;
import com.iflytek.ys.core.utils.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger2;
import com.iflytek.ys.core.utils.text.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * 执行录音，播放的功能
 */
class TrainAudioController implements TrainController {
    private final Context context;
    private JsNotifier notifier;

    private String recordId;
    private String playId;
    /**
     * Absolute path of train_records under the app storage directory; every path played or
     * uploaded must resolve inside it.
     */
    private String recordDir;

    private AudioRecorder2 recorder;
    private VoicePlayer player;
    private PlayerCallback playListener = new PlayCallback(this);

    private PhoneStateMonitor phoneMonitor;
    private final PhoneCallCallback phoneCallback = new RingingStateListener(this);

    public TrainAudioController(Context context) {
        this.context = context;
        this.recorder = new AudioRecorder2(context);

        File filesDir = FileUtils.getStorageDir(AppContext.getContext(), true);
        this.recordDir = filesDir.getAbsolutePath() + File.separator + "train_records";
        FileUtils.createDir(recordDir);
    }

    public static JsNotifier getNotifier(TrainAudioController controller) {
        return controller.notifier;
    }

    public static String setRecordId(TrainAudioController controller, String recordId) {
        controller.recordId = recordId;
        return recordId;
    }

    public static String getPlayId(TrainAudioController controller) {
        return controller.playId;
    }

    public static String setPlayId(TrainAudioController controller, String playId) {
        controller.playId = playId;
        return playId;
    }

    public static AudioRecorder2 getRecorder(TrainAudioController controller) {
        return controller.recorder;
    }

    @Override
    public void setNotifier(JsNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public String getRecordDir() {
        return recordDir;
    }

    /**
     * Both paths are made canonical, which resolves .. segments and symbolic links, before the
     * prefix test; the separator is appended so that a sibling such as train_records2, or the
     * directory itself, doesn't match. For example, train_records/../a.wav resolves outside the
     * directory and returns false; an IOException also yields false.
     */
    private boolean isInRecordDir(String filePath) {
        try {
            String base = new File(recordDir).getCanonicalPath() + File.separator;
            String target = new File(filePath).getCanonicalPath();
            return target.startsWith(base);
        } catch (IOException e) {
            Logger2.error("TrainAudioController", "isInRecordDir()| error happened", e);
            return false;
        }
    }

    @Override
    public void reset() {
        Logger2.log("TrainAudioController", "reset()");
        // Resets the recorder, deletes the recording directory with its files, and tears down the
        // player and phone monitor; the player callback is detached before destroy2 so the
        // teardown doesn't reach PlayCallback.
        recorder.resetRecord2();
        FileUtils.delete(recordDir);
        if (player != null) {
            player.setCallback((PlayerCallback) null);
            player.destroy2();
            player = null;
        }
        if (phoneMonitor != null) {
            phoneMonitor.stop();
            phoneMonitor = null;
        }
    }

    @Override
    public void startRecord(String id) {
        Logger2.log("TrainAudioController", "startRecord()| id= " + id);
        if (StringUtils.isEmpty(id)) {
            notifier.notifyRecordError(id, "603", "id is empty");
            return;
        }
        // Only one recording runs at a time; while one is active, the only accepted call is
        // stopRecord.
        if (recorder.isRecorderActive()) {
            notifier.notifyRecordError(id, "601", "recording, only stop supported");
            return;
        }

        // Created once and kept until reset(), so later recordings reuse the same call-state
        // listener.
        if (phoneMonitor == null) {
            phoneMonitor = new PhoneStateMonitor(context);
            phoneMonitor.setListener(phoneCallback);
        }

        // Stored before starting so that stopRecord can compare ids; TrainRecordCallback clears it
        // when the recording ends, fails or is reset.
        this.recordId = id;
        recorder.beginRecord2(id, recordDir, new TrainRecordCallback(this));
    }

    @Override
    public void stopRecord(String id) {
        Logger2.log("TrainAudioController", "stopRecord()| id= " + id);
        if (StringUtils.isEmpty(id)) {
            notifier.notifyRecordError(id, "603", "id is empty");
            return;
        }
        // Checked before the id, so stopping with nothing active reports 605 rather than 604.
        if (!recorder.isRecorderActive()) {
            notifier.notifyRecordError(id, "605", "not recording");
            return;
        }
        if (!StringUtils.isEqual(this.recordId, id)) {
            notifier.notifyRecordError(id, "604", "id not match");
            return;
        }
        recorder.stopRecord2();
    }

    @Override
    public void playAudio(String id, String filePath) {
        Logger2.log("TrainAudioController", "playAudio()| id= " + id + " filePath= " + filePath);
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(filePath)) {
            notifier.notifyPlayError(id, "603", "param is illegal");
            return;
        }
        if (!isInRecordDir(filePath)) {
            notifier.notifyPlayError(id, "603", "param is illegal");
            return;
        }
        boolean fileExists = FileUtils.exists(filePath);
        if (!fileExists) {
            notifier.notifyPlayError(id, "607", "file deleted");
            return;
        }
        // A finished or stopped player is discarded and a fresh VoicePlayer is made for each clip;
        // its callback is detached first so the old player's events can't reach PlayCallback under
        // the new id.
        if (this.player != null) {
            if (this.player.isPlaying2()) {
                notifier.notifyPlayError(id, "602", "playing, only stop supported");
                return;
            } else {
                this.player.setCallback((PlayerCallback) null);
                this.player.destroy2();
                this.player = null;
            }
        }
        // Set before playFile because PlayCallback reads playId when preparation starts.
        this.playId = id;
        this.player = new VoicePlayer(context, playListener);
        this.player.playFile(filePath);
    }

    @Override
    public void stopPlay(String id) {
        Logger2.log("TrainAudioController", "stopPlay()| id= " + id);
        if (StringUtils.isEmpty(id)) {
            notifier.notifyPlayError(id, "603", "id is empty");
            return;
        }
        // When no player exists, this check is skipped and the outcome depends on the playId
        // comparison below.
        if (this.player != null && !this.player.isPlaying2()) {
            notifier.notifyPlayError(id, "606", "stop while not playing");
            return;
        }

        if (!StringUtils.isEqual(this.playId, id)) {
            notifier.notifyPlayError(id, "604", "id not match");
            return;
        }
        if (this.player != null) {
            this.player.stop2();
        }
    }

    @Override
    public void uploadFile(final String id, String token, String filePath, String compressCode) {
        Logger2.log("TrainAudioController", "uploadFile()| id= " + id + " token= ***" + " filePath= " + filePath + " compressCode= " + compressCode);
        if (StringUtils.isEmpty(id) || StringUtils.isEmpty(filePath)) {
            notifier.notifyUploadError(id, "603", "param is empty");
            return;
        }
        if (!isInRecordDir(filePath)) {
            notifier.notifyUploadError(id, "603", "param is illegal");
            return;
        }
        boolean fileExists = FileUtils.exists(filePath);
        if (!fileExists) {
            notifier.notifyUploadError(id, "607", "file deleted");
            return;
        }

        // The current time in milliseconds serves as the request id; the whole file is read into
        // memory and sent in one request, whose result goes to a TrainResultListener bound to the
        // page's id.
        long requestId = System.currentTimeMillis();
        FileUploadRequest request = new FileUploadRequest(AppContext.getAppId(), AppContext.getAppKey(), token, requestId);
        request.setResultListener(new TrainResultListener(this, id));
        request.startRequest3(0, "https://open.voicetrain.example/api/train/uploadfile/wav", FileUtils.readBytes(filePath));
    }
}
