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
      // "audio" is Context.AUDIO_SERVICE. Stream 3 is AudioManager.STREAM_MUSIC and stream 1 is
      // STREAM_SYSTEM.
      this.audioManager = (AudioManager)context.getSystemService("audio");
    }

    public int getCurrentMusicVolumn() {
      return this.audioManager.getStreamVolume(3);
    }

    public int getCurrentSystemVolumn() {
      return this.audioManager.getStreamVolume(1);
    }

    public int getMusicVolumnMax() {
      return this.audioManager.getStreamMaxVolume(3);
    }

    public int getMusicVolumnMin() {
      // getStreamMinVolume exists only from API 28; earlier versions use a floor of 0.
      return Build.VERSION.SDK_INT >= 28 ? this.audioManager.getStreamMinVolume(3) : 0;
    }

    public int getSystemVolumnMax() {
      return this.audioManager.getStreamMaxVolume(1);
    }

    public int getSystemVolumnMin() {
      return Build.VERSION.SDK_INT >= 28 ? this.audioManager.getStreamMinVolume(1) : 0;
    }

    public boolean isCurrentLowMusicVolumn() {
      int current = getCurrentMusicVolumn();
      int max = getMusicVolumnMax();
      int min = getMusicVolumnMin();
      AfterMarketUtils.logIntInfo(e_2.t("current:", current, ",max:", max, ",min:"), min, TAG);
      // Example: current 4, max 15, min 0 gives 0.27, which is low; current 5 gives 0.33, which is
      // not. If max equals min, the double division yields Infinity or NaN, and both compare
      // false.
      return (current - min) * 1.0D / (max - min) * 1.0D <= 0.3D;
    }

}
