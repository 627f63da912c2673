/*
 * Gives feedback when a switch value changes: vibration for options 1 or 3 and a sound for options
 * 2 or 3, each only when its stored preference is true. The MediaPlayer is created once, reused by
 * later calls, and freed by destroy.
 */
package com.calverex.smart.rnplugin.trctpanelmanager.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.api.MicroContext;

public class ShakeAndVoiceHolder {
    private static final int OPTION_SHAKE=1;
    private static final int OPTION_VOICE=2;
    private static final int OPTION_VOICE_SHAKE=3;
    /**
     * Stays null until the first sound plays.
     */
    public MediaPlayer mMediaPlayer;

    /**
     * 开关值动作
     * @param option
     */
    public void action(int option) {
        //震动
        if (PreferencesUtil.getBoolean("setting_shake_state", false) && (option == OPTION_SHAKE||option==OPTION_VOICE_SHAKE)) {
            ((Vibrator) MicroContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(new long[]{10, 400}, -1);
        }

        //声音
        if (PreferencesUtil.getBoolean("setting_voice_state", false) && (option == OPTION_VOICE || option == OPTION_VOICE_SHAKE)) {
            // Any failure while loading or playing the asset is swallowed, so the result is
            // silence instead of a crash.
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer.setVolume(1, 1);
                    AssetFileDescriptor assetFileDescriptor = MicroContext.getApplication().getAssets().openFd("dp_sound.mp3");
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
                    mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),assetFileDescriptor.getStartOffset(),assetFileDescriptor.getLength());
                    mMediaPlayer.prepare();
                    // The descriptor is closed only after prepare has read the data source.
                    assetFileDescriptor.close();
                }
                mMediaPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Frees the player; the field is not set to null afterwards.
     */
    public void destroy() {
        if (mMediaPlayer!=null)
            mMediaPlayer.release();
    }
}
