/*
 * Loads the native FFmpeg libraries through a loader and a logger supplied by a Builder, which is
 * stored in FFmpegEnvironment. build stores the builder and then calls init, which loads the
 * libraries. buildWithoutInit only stores it, leaving loading to a later init or loadLibraries
 * call. loadLibraries reads both its log and its loader from FFmpegEnvironment, where the builder
 * is kept.
 */
package com.calverex.smart.camera.ffmpeg;

import androidx.annotation.Keep;

import com.calverex.smart.camera.ffmpeg.toolkit.api.ILibLoader;
import com.calverex.smart.camera.ffmpeg.toolkit.api.ILog;

/**
 * FFmpeg 管理类
 */
@Keep
public class FFmpegManager {

    public static final String TAG = "FFmpegManager";
    /**
     * Set to true only after all seven loads succeed, and volatile so other threads see the
     * change; after a failure it stays false, so a later call starts again from avutil.
     */
    public static volatile boolean mIsLibLoaded = false;

    public static void loadLibraries() {
        FFmpegEnvironment.getLog().i(TAG, "loadLibrary ffmpeg libs");

        if (!mIsLibLoaded) {
            // The libraries load in a fixed order, from avutil through the wrapper library last,
            // and the first failure skips all the remaining loads.
            try {
                FFmpegEnvironment.getLibLoader().loadLibrary("avutil"); // 最底层的库，提供一些基础的计算和操作功能。
                FFmpegEnvironment.getLibLoader().loadLibrary("avcodec"); // 编解码库，提供对音频和视频编码和解码功能。
                FFmpegEnvironment.getLibLoader().loadLibrary("avfilter"); // 多媒体滤镜库，提供音频和视频数据处理的功能。
                FFmpegEnvironment.getLibLoader().loadLibrary("avformat"); // 封装和格式转换库，提供流媒体封装和解封装功能。
                FFmpegEnvironment.getLibLoader().loadLibrary("swresample"); // 音频重采样库，用于音频格式转换和采样率转换。
                FFmpegEnvironment.getLibLoader().loadLibrary("swscale"); // 图像缩放库，用于图像大小缩放和颜色转换。
                FFmpegEnvironment.getLibLoader().loadLibrary("ThingFFmpegWrapper"); // FFmpegWrapper 项目 Jni C 库。
                mIsLibLoaded = true;
            } catch (Exception | UnsatisfiedLinkError e) {
                FFmpegEnvironment.getLog().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }
        }

    }

    /**
     * 获取 FFmpeg 管理类构建者
     */
    public static Builder Builder() {
        return new Builder();
    }

    @Keep
    public static class Builder {

        public ILog mILog;
        public ILibLoader mILibLoader;

        public Builder setILog(ILog mILog) {
            this.mILog = mILog;
            return this;
        }

        public ILog getILog() {
            return mILog;
        }

        public Builder setILibLoader(ILibLoader mILibLoader) {
            this.mILibLoader = mILibLoader;
            return this;
        }

        public ILibLoader getILibLoader() {
            return mILibLoader;
        }

        /**
         * 构建 FFmpegManager
         */
        public void build() {
            FFmpegEnvironment.builder = this;
            init();
        }

        /**
         * 构建 FFmpegManager ，但不开启加载 so 库
         */
        public void buildWithoutInit() {
            FFmpegEnvironment.builder = this;
        }

    }

    /**
     * Synchronized on the class, so two init calls cannot run loadLibraries at the same time; the
     * second call sees mIsLibLoaded as true if the first one succeeded.
     */
    public static synchronized void init() {

        // 加载 so
        loadLibraries();

    }

}
