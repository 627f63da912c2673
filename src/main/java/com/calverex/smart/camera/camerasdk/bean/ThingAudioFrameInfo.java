/*
 * Holds the format of one audio frame (channels, bit width, sample rate, timestamp) plus playback
 * progress and duration, with accessors and Parcelable support. writeToParcel and the Parcel
 * constructor handle only the four format fields, in the same order. A copy read from a parcel
 * therefore has progress and duration at zero.
 */
package com.calverex.smart.camera.camerasdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ThingAudioFrameInfo implements Parcelable {
    /**
     * 声道数量
     */
    public int nChannelNum;
    /**
     * 位宽
     */
    public int nBitWidth;
    /**
     * 采样率
     */
    public int nSampleRate;
    /**
     * 时间戳
     */
    public long nTimeStamp;
    /**
     * 播放进度
     */
    public long progress;
    /**
     * 播放时长
     */
    public long duration;

    /**
     * Parcelable rebuilds instances from a parcel through this creator, which delegates to the
     * Parcel constructor.
     */
    public static final Creator<ThingAudioFrameInfo> CREATOR = new Creator<ThingAudioFrameInfo>() {
        @Override
        public ThingAudioFrameInfo createFromParcel(Parcel source) {
            return new ThingAudioFrameInfo(source);
        }

        @Override
        public ThingAudioFrameInfo[] newArray(int size) {
            return new ThingAudioFrameInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as channel count, sample rate, bit width, timestamp. The Parcel constructor must
        // read in exactly this order, or values land in the wrong fields.
        dest.writeInt(this.nChannelNum);
        dest.writeInt(this.nSampleRate);
        dest.writeInt(this.nBitWidth);
        dest.writeLong(this.nTimeStamp);
    }

    public ThingAudioFrameInfo(Parcel in) {
        this.nChannelNum = in.readInt();
        this.nSampleRate = in.readInt();
        this.nBitWidth = in.readInt();
        this.nTimeStamp = in.readLong();
    }

    /**
     * Takes sample rate first and channel count second, unlike the field order, so swapped
     * arguments compile but store the wrong values.
     */
    public ThingAudioFrameInfo(int sampleRate, int channelNum, int bitWidth, long timeStamp) {
        this.nChannelNum = channelNum;
        this.nBitWidth = bitWidth;
        this.nSampleRate = sampleRate;
        this.nTimeStamp = timeStamp;
    }

    /**
     * Same argument order as the four-value constructor, plus progress and duration.
     */
    public ThingAudioFrameInfo(int sampleRate, int channelNum, int bitWidth, long timeStamp, long progress, long duration) {
        this.nChannelNum = channelNum;
        this.nBitWidth = bitWidth;
        this.nSampleRate = sampleRate;
        this.nTimeStamp = timeStamp;
        this.progress = progress;
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public int getBitWidth() {
        return nBitWidth;
    }

    public int getChannelNum() {
        return nChannelNum;
    }

    public long getDuration() {
        return duration;
    }

    public long getProgress() {
        return progress;
    }

    public int getSampleRate() {
        return nSampleRate;
    }

    public long getTimeStamp() {
        return nTimeStamp;
    }

    public void setBitWidth(int nBitWidth) {
        this.nBitWidth = nBitWidth;
    }

    public void setChannelNum(int nChannelNum) {
        this.nChannelNum = nChannelNum;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setSampleRate(int nSampleRate) {
        this.nSampleRate = nSampleRate;
    }

    public void setTimeStamp(long nTimeStamp) {
        this.nTimeStamp = nTimeStamp;
    }
}
