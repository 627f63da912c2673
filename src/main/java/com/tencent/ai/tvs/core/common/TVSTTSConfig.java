/*
 * Plain data holder for text-to-speech playback settings, speed and volume, with a log-friendly
 * toString.
 */
package com.tencent.ai.tvs.core.common;

import androidx.annotation.NonNull;

/**
 * TTS配置
 *
 */
public class TVSTTSConfig {
    public int speed;           ///< 播放语速
    public int volume;          ///< 音量

    @NonNull
    @Override
    public String toString() {
        return "TVSTTSConfig{" +
                "speed=" + speed +
                ", volume=" + volume +
                '}';
    }
}
