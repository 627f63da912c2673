/*
 * Reads the music and system stream volumes and their ranges from the platform AudioManager, and
 * judges whether the music volume sits in the bottom 30 percent of its range. Before Android P
 * there is no minimum-volume query, so both minimums fall back to 0.
 */
package com.calverex.smart.activator.device.guide.ui.view.viewutil;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.emoji2.text.e_2;

import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;

public class VoiceVolumnWrapper {

    private AudioManager audioManager;
    private Context mContext;
    private static final String TAG="VoiceVolumnWrapper";
    public VoiceVolumnWrapper(Context context) {
      this.mContext = context;
      this.audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentMusicVolumn() {
      return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getCurrentSystemVolumn() {
      return this.audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getMusicVolumnMax() {
      return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMusicVolumnMin() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? this.audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    public int getSystemVolumnMax() {
      return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
    }

    public int getSystemVolumnMin() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? this.audioManager.getStreamMinVolume(AudioManager.STREAM_SYSTEM) : 0;
    }

    public boolean isCurrentLowMusicVolumn() {
      int current = getCurrentMusicVolumn();
      int max = getMusicVolumnMax();
      int min = getMusicVolumnMin();
      // Logs the current, max and min values under TAG before deciding.
      AfterMarketUtils.logIntInfo(e_2.t("current:", current, ",max:", max, ",min:"), min, TAG);
      // Normalizes the current volume against the stream's range. For example, current 4, min 0
      // and max 15 gives 4/15 ≈ 0.27, which counts as low, while 5/15 ≈ 0.33 does not.
      return (current - min) * 1.0D / (max - min) * 1.0D <= 0.3D;
    }

}
