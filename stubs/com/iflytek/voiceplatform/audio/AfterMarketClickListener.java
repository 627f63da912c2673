// Stand-in for iFlytek's SDK (not served): the microphone source the voice platform records from.
package com.iflytek.voiceplatform.audio;

import android.media.MediaRecorder;

public final class AfterMarketClickListener {
    private AfterMarketClickListener() {
    }

    public static int getAudioSource() {
        return MediaRecorder.AudioSource.MIC;
    }
}
