/*
 * Holds the settings for one video chat as a mutable, Serializable bean: resolution, frame rate,
 * bitrate, two QOS values, orientation, fill mode, mirror type and switches for video and the
 * small stream. Each setting has one getter and one setter that store the argument as given, with
 * no range or null checks. Serialization writes and restores every instance field together; the
 * static constants are not part of that state. The three string constants are only handed out
 * through static getters and are never read by the instance code.
 */
package com.quaretor.hk.member.sdk.videoChat;

import java.io.Serializable;

public class VideoConfig implements Serializable {

    /**
     * The field initializers below repeat this value and DEFAULT_BITRATE as literals, so editing
     * these constants does not change the starting values of a new instance; only getDefaultFps
     * and getDefaultBitrate reflect them.
     */
    public static final int DEFAULT_FPS = 15;
    public static final int DEFAULT_BITRATE = 600;

    private int mVideoResolution = 108;
    private int mVideoFps = 15;
    private int mVideoBitrate = 600;

    // QOS相关参数
    private int mQosMode = 1;
    private int mQosPreference = 2;

    private boolean mVideoVertical = true;
    private boolean mVideoFillMode = false;
    private int mMirrorType = 0;
    private boolean mEnableVideo = true;
    private boolean mEnableSmall = false;

    private boolean mPriorSmall = false;
    private static final String PER_DATA = "per_video_data";
    private static final String PER_SAVE_FLAG = "per_save_flag";
    private static final String PER_DATA_PARAM = "per_video_param";

    public static String getPerData(){
        return PER_DATA;
    }

    public static String getPerSaveFlag(){
        return PER_SAVE_FLAG;
    }

    public static String getPerDataParam(){
        return PER_DATA_PARAM;
    }

    public int getVideoResolution() {
        return mVideoResolution;
    }

    /**
     * Setters keep the "m" field prefix in their names, unlike setEnableSmall and setPriorSmall,
     * and accept any int, including zero or negative values.
     */
    public void setmVideoResolution(int mVideoResolution) {
        this.mVideoResolution = mVideoResolution;
    }

    public int getVideoFps() {
        return mVideoFps;
    }

    public void setmVideoFps(int mVideoFps) {
        this.mVideoFps = mVideoFps;
    }

    public int getVideoBitrate() {
        return mVideoBitrate;
    }

    public void setmVideoBitrate(int mVideoBitrate) {
        this.mVideoBitrate = mVideoBitrate;
    }

    public static int getDefaultFps() {
        return DEFAULT_FPS;
    }

    public static int getDefaultBitrate() {
        return DEFAULT_BITRATE;
    }

    public int getQosMode() {
        return mQosMode;
    }

    public void setmQosMode(int mQosMode) {
        this.mQosMode = mQosMode;
    }

    public int getQosPreference() {
        return mQosPreference;
    }

    public void setmQosPreference(int mQosPreference) {
        this.mQosPreference = mQosPreference;
    }

    public boolean isVideoVertical() {
        return mVideoVertical;
    }

    public void setmVideoVertical(boolean mVideoVertical) {
        this.mVideoVertical = mVideoVertical;
    }

    public boolean isVideoFillMode() {
        return mVideoFillMode;
    }

    public void setmVideoFillMode(boolean mVideoFillMode) {
        this.mVideoFillMode = mVideoFillMode;
    }

    /**
     * Returns the stored int as set, starting at 0; no value is mapped or checked here.
     */
    public int getmMirrorType() {
        return mMirrorType;
    }

    public void setmMirrorType(int mMirrorType) {
        this.mMirrorType = mMirrorType;
    }

    public boolean isEnableVideo() {
        return mEnableVideo;
    }

    public void setmEnableVideo(boolean mEnableVideo) {
        this.mEnableVideo = mEnableVideo;
    }

    public boolean isEnableSmall() {
        return mEnableSmall;
    }

    public void setEnableSmall(boolean mEnableSmall) {
        this.mEnableSmall = mEnableSmall;
    }

    public boolean isPriorSmall() {
        return mPriorSmall;
    }

    public void setPriorSmall(boolean priorSmall) {
        mPriorSmall = priorSmall;
    }
}
