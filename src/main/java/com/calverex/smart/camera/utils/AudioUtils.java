package com.calverex.smart.camera.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/**
 * Audio routing for the camera screens: which output the camera's sound and the talk-back use
 * (loudspeaker, or the headset when one is plugged in), and the audio focus that silences other
 * players while a camera screen is in front.
 */
public final class AudioUtils {
    private static final String TAG = "AudioUtils";

    private AudioUtils() {
    }

    private static AudioManager manager(Context context) {
        return context == null ? null : (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /** True while a wired or Bluetooth headset is an output. */
    public static boolean isHeadsetOn(Context context) {
        AudioManager am = manager(context);
        if (am == null) {
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                return true;
            }
        }
        return false;
    }

    /** The phone's current audio mode (AudioManager.MODE_*), or MODE_NORMAL without a context. */
    public static int getModel(Context context) {
        AudioManager am = manager(context);
        int mode = am == null ? AudioManager.MODE_NORMAL : am.getMode();
        L.d(TAG, "getModel: " + mode);
        return mode;
    }

    /** Back to the normal audio mode, sound through the loudspeaker. */
    public static void changeToNomal(Context context) {
        AudioManager am = manager(context);
        if (am == null) {
            return;
        }
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
    }

    /**
     * Routes the sound: to the headset when one is plugged in, else to the loudspeaker. mode 0 keeps
     * the normal audio mode; any other value switches to the communication mode used while talking.
     */
    public static void choiceAudioModel(Context context, int mode) {
        AudioManager am = manager(context);
        if (am == null) {
            return;
        }
        am.setMode(mode == 0 ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(!isHeadsetOn(context));
    }

    /** choiceAudioModel in the normal audio mode. */
    public static void choiceAudioModel(Context context) {
        choiceAudioModel(context, 0);
    }

    /** Takes the audio focus for a while, so that other players pause; listener hears its changes. */
    public static void pauseMusic(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager am = manager(context);
        if (am == null) {
            return;
        }
        am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /** Gives back the audio focus taken with listener (if any) and leaves the normal audio mode set. */
    public static void dispose(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager am = manager(context);
        if (am == null) {
            return;
        }
        if (listener != null) {
            am.abandonAudioFocus(listener);
        }
        am.setMode(AudioManager.MODE_NORMAL);
    }
}
