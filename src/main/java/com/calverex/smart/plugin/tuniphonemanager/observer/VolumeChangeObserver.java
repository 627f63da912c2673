/*
 * Tracks system volume per audio stream type and reports changes as a fraction of that stream's
 * maximum. registerReceiver listens for the system volume-change broadcast. Each broadcast reads
 * the current level for the broadcast's stream type and, if a listener was set through
 * setVolumeChangeListener, passes volume divided by maximum to it. updateSystemVolume goes the
 * other way, turning a fraction into a stream index. registerReceiver should be paired with
 * unregisterReceiver on the same context, which also clears the listener.
 */
package com.calverex.smart.plugin.tuniphonemanager.observer;

import app.bluetooth.receiver.TextJoiner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

public class VolumeChangeObserver {

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";//音量变化的广播action
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";//额外的系统音量类型的key

    private Context mContext;
    private AudioManager mAudioManager;
    /**
     * Lets unregisterReceiver return without doing anything when registerReceiver was never
     * called.
     */
    private boolean mRegistered = false;//是否已经注册广播

    public VolumeChangeObserver(Context context) {
        mContext = context;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * 获取当前的系统音量
     * @param streamType 音频类型，音乐/提示音/电话/系统/通知
     * @return 系统音量
     */
    public int getCurrentSystemVolume(int streamType) {
        if (mAudioManager == null) return 0;
        return mAudioManager.getStreamVolume(streamType);
    }

    /**
     * 获取系统最大音量
     * 默认值为7，避免出现除数为0的情况
     * @param streamType 音频类型，音乐/提示音/电话/系统/通知
     * @return 最大音量值
     */
    public int getMaxSystemVolume(int streamType) {
        if (mAudioManager == null) return 7;
        return mAudioManager.getStreamMaxVolume(streamType);
    }

    /**
     * 注册音量变化广播接收器
     */
    public void registerReceiver() {
        // A new receiver is built on each call and the field keeps only the latest one, which is
        // the one unregisterReceiver removes.
        mVolumeBroadcastReceiver = new VolumeBroadcastReceiver(this);
        IntentFilter filter = TextJoiner.createIntentFilter(VOLUME_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.registerReceiver(mVolumeBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            mContext.registerReceiver(mVolumeBroadcastReceiver, filter);
        }
        mRegistered = true;
    }

    /**
     * 反注册
     */
    public void unregisterReceiver() {
        if (!mRegistered) return;
        try {
            mContext.unregisterReceiver(mVolumeBroadcastReceiver);
            // The listener and the flag are cleared only when unregistering succeeds; on an
            // exception both stay as they were and the stack trace is printed.
            mVolumeChangeListener = null;
            mRegistered = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新系统音量，范围[0，1]
     * @param percent 音量百分比
     * @param streamType 音量类型
     */
    public void updateSystemVolume(float percent, int streamType) {
        if (mAudioManager == null) {
            return;
        }
        // The fraction is scaled to the stream's maximum and truncated, e.g. percent 0.5 with a
        // maximum of 15 gives index 7; FLAG_SHOW_UI makes the system show its volume panel.
        int index = (int) (getMaxSystemVolume(streamType) * percent);
        mAudioManager.setStreamVolume(streamType, index, AudioManager.FLAG_SHOW_UI);
    }

    //监听音量变化的广播接收器
    private VolumeBroadcastReceiver mVolumeBroadcastReceiver;

    //音量变化广播接收者
    public class VolumeBroadcastReceiver extends BroadcastReceiver {
        /**
         * Held weakly so the registered receiver does not keep the observer alive; once the
         * observer has been collected, broadcasts are ignored.
         */
        private WeakReference<VolumeChangeObserver> mObserverWeakReference;

        public VolumeBroadcastReceiver(VolumeChangeObserver volumeObserver) {
            mObserverWeakReference = new WeakReference<>(volumeObserver);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                VolumeChangeObserver volumeObserver = mObserverWeakReference.get();
                if (volumeObserver == null) return;
                VolumeChangeListener listener = volumeObserver.getVolumeChangeListener();
                // A broadcast without a stream type is treated as a change to the ring stream.
                int streamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, AudioManager.STREAM_RING);

                if (null != listener) {
                    int systemVolume = volumeObserver.getCurrentSystemVolume(streamType);
                    if (systemVolume >= 0) {
                        // E.g. level 5 on a stream whose maximum is 15 gives about 0.33.
                        float volumePercent = systemVolume / (float) getMaxSystemVolume(streamType);
                        listener.onVolumeChanged(volumePercent, streamType);
                    }
                }
            }
        }
    }

    public VolumeChangeListener getVolumeChangeListener() {
        return mVolumeChangeListener;
    }

    public void setVolumeChangeListener(VolumeChangeListener volumeChangeListener) {
        mVolumeChangeListener = volumeChangeListener;
    }

    //监听音量变化的监听器
    private VolumeChangeListener mVolumeChangeListener;

    public interface VolumeChangeListener {
        void onVolumeChanged(float volume, int streamType);
    }
}
