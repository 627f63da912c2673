/*
 * Carries the metadata of one video frame: codec, size, frame rate, key-frame flag, timestamp,
 * playback progress and duration, and an SEI string. It also holds display-side fields: window
 * size, first-frame flag, type and split index. Only the first group travels through the parcel
 * form; firstFrame, showWidth, showHeight, type and index come back from a parcel at their
 * defaults. Only the Parcel and nine-argument constructors set codecId; the others leave it at 0.
 */
package com.calverex.smart.camera.camerasdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ThingVideoFrameInfo implements Parcelable {
    /**
     * 编码类型
     */
    public int codecId;
    /**
     * 视频帧的宽度
     */
    public int nWidth;
    /**
     * 视频帧的高度
     */
    public int nHeight;
    /**
     * 帧率
     */
    public int nFrameRate;
    /**
     * 是否为关键帧
     */
    public int nIsKeyFrame;
    /**
     * 帧时间戳
     */
    public long nTimeStamp;
    /**
     * 回放时间轴进度
     */
    public long nProgress;
    /**
     * 回放时长
     */
    public long nDuration;

    /**
     * 是否首帧
     */
    public boolean firstFrame;


    /**
     * camera 窗口渲染时，窗口相关的宽高
     */
    public int showWidth;
    /**
     * Like showWidth, this is set only through its setter and is not written to the parcel.
     */
    public int showHeight;

    /**
     * 视频帧类型
     */
    public final int defaultType = -1;
    /**
     * Starts at -1 through defaultType. Field initializers run before every constructor body, so a
     * frame built from a parcel also has type and index at -1.
     */
    public int type = defaultType;

    /**
     * 视频帧在分割后的索引
     */
    public int index = -1;

    /**
     * sei信息
     */
    public String seiInfo;

    /**
     * Lists the numeric frame fields only; firstFrame, the display size and seiInfo are left out.
     */
    @Override
    public String toString() {
        return "ThingVideoFrameInfo{" +
                "codecId= " + codecId +
                "nWidth=" + nWidth +
                ", nHeight=" + nHeight +
                ", nFrameRate=" + nFrameRate +
                ", nIsKeyFrame=" + nIsKeyFrame +
                ", nTimeStamp=" + nTimeStamp +
                ", nDuration=" + nDuration +
                ", nProgress=" + nProgress +
                ", type=" + type +
                ", index=" + index +
                '}';
    }

    /**
     * Order is codecId, width, height, frame rate, key-frame flag, timestamp, duration, progress,
     * SEI. Duration comes before progress, and the Parcel constructor below must read in this
     * exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.codecId);
        dest.writeInt(this.nWidth);
        dest.writeInt(this.nHeight);
        dest.writeInt(this.nFrameRate);
        dest.writeInt(this.nIsKeyFrame);
        dest.writeLong(this.nTimeStamp);
        dest.writeLong(this.nDuration);
        dest.writeLong(this.nProgress);
        dest.writeString(this.seiInfo);
    }

    /**
     * Mirrors writeToParcel field for field, so a change to one side must be made to the other.
     */
    public ThingVideoFrameInfo(Parcel in) {
        this.codecId = in.readInt();
        this.nWidth = in.readInt();
        this.nHeight = in.readInt();
        this.nFrameRate = in.readInt();
        this.nIsKeyFrame = in.readInt();
        this.nTimeStamp = in.readLong();
        this.nDuration = in.readLong();
        this.nProgress = in.readLong();
        this.seiInfo = in.readString();
    }

    /**
     * Leaves codecId at 0 and seiInfo null.
     */
    public ThingVideoFrameInfo(int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp, long nProgress, long nDuration) {
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
    }

    /**
     * Same as the seven-argument form plus seiInfo; codecId stays 0.
     */
    public ThingVideoFrameInfo(int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp, long nProgress, long nDuration, String seiInfo) {
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
        this.seiInfo = seiInfo;
    }

    /**
     * The only non-parcel constructor that sets every parceled field, codecId included.
     */
    public ThingVideoFrameInfo(int codecId, int nWidth, int nHeight, int nFrameRate, int nIsKeyFrame, long nTimeStamp, long nProgress, long nDuration, String seiInfo) {
        this.codecId = codecId;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
        this.nFrameRate = nFrameRate;
        this.nIsKeyFrame = nIsKeyFrame;
        this.nTimeStamp = nTimeStamp;
        this.nProgress = nProgress;
        this.nDuration = nDuration;
        this.seiInfo = seiInfo;
    }

    /**
     * Every field keeps its default: zeros, false and null, with -1 for type and index.
     */
    public ThingVideoFrameInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ThingVideoFrameInfo> CREATOR = new Creator<ThingVideoFrameInfo>() {
        @Override
        public ThingVideoFrameInfo createFromParcel(Parcel source) {
            return new ThingVideoFrameInfo(source);
        }

        @Override
        public ThingVideoFrameInfo[] newArray(int size) {
            return new ThingVideoFrameInfo[size];
        }
    };

    public int getCodecId() {
        return codecId;
    }

    public long getDuration() {
        return nDuration;
    }

    public int getFrameRate() {
        return nFrameRate;
    }

    public int getHeight() {
        return nHeight;
    }

    /**
     * Returns the stored int flag as is, with no conversion to boolean.
     */
    public int getIsKeyFrame() {
        return nIsKeyFrame;
    }

    public long getProgress() {
        return nProgress;
    }

    public long getTimeStamp() {
        return nTimeStamp;
    }

    public int getWidth() {
        return nWidth;
    }

    public void setCodecId(int codecId) {
        this.codecId = codecId;
    }

    public void setDuration(long nDuration) {
        this.nDuration = nDuration;
    }

    public void setFrameRate(int nFrameRate) {
        this.nFrameRate = nFrameRate;
    }

    public void setHeight(int nHeight) {
        this.nHeight = nHeight;
    }

    public void setIsKeyFrame(int nIsKeyFrame) {
        this.nIsKeyFrame = nIsKeyFrame;
    }

    public void setProgress(long nProgress) {
        this.nProgress = nProgress;
    }

    public void setTimeStamp(long nTimeStamp) {
        this.nTimeStamp = nTimeStamp;
    }

    public void setWidth(int nWidth) {
        this.nWidth = nWidth;
    }

    public boolean isFirstFrame() {
        return firstFrame;
    }

    public void setFirstFrame(boolean isFirstFrame) {
        this.firstFrame = isFirstFrame;
    }

    public int getShowWidth() {
        return showWidth;
    }

    public void setShowWidth(int showWidth) {
        this.showWidth = showWidth;
    }

    public int getShowHeight() {
        return showHeight;
    }

    public void setShowHeight(int showHeight) {
        this.showHeight = showHeight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSeiInfo() {
        return seiInfo;
    }

    public void setSeiInfo(String seiInfo) {
        this.seiInfo = seiInfo;
    }
}
