/*
 * Receives PCM data and errors from PcmAudioRecorderHelper for one AudioRecorder2 and turns each
 * data chunk into an append command on that recorder's handler thread.
 */
package com.iflytek.voiceplatform.train.audio;

import com.iflytek.voiceplatform.audio.PcmDataListener;
import com.iflytek.ys.core.util.log.Logger2;

class AudioRecorderCallback implements PcmDataListener {
  public final AudioRecorder2 recorder;

  public AudioRecorderCallback(AudioRecorder2 recorder2) {
    this.recorder = recorder2;
  }

  @Override
  public void onRecordStart() {
    Logger2.log("AudioRecord", "startReadData()");
  }

  @Override
  public void onRecordData(byte[] buffer, int length) {
    Logger2.log("AudioRecord", "hasRecordData()" +
            "| len= " + length +
            "");
    if (AudioRecorder2.isStopRequested(this.recorder)) {
      Logger2.log("AudioRecord", "hasRecordData()" +
              "| mStopRecFlag = true, not add data");
      return;
    }

    // Only length bytes are copied into a new array, so the queued message keeps its own data
    // whatever later happens to buffer.
    byte[] cache = new byte[length];
    System.arraycopy(buffer, 0, cache, 0, length);
    AudioRecorder2.sendCommand(this.recorder, 3, cache);
  }

  @Override
  public void onRecordError() {
    Logger2.log("AudioRecord", "onError()");

    // Error 609 is reported before releaseRecorder, which clears the callback and record id; the
    // permission check then runs on the same helper.
    RecordCallbacks.notifyError(AudioRecorder2.getCallback(this.recorder), AudioRecorder2.getRecordId(this.recorder), "609");

    AudioRecorder2.releaseRecorder(this.recorder);

    AudioRecorder2.getRecorder(this.recorder).checkRecordPermission();
  }

}
