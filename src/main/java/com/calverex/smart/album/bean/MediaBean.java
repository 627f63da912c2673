package com.calverex.smart.album.bean;

import android.content.ContentResolver;
import android.net.Uri;

import com.calverex.smart.album.extend.MediaExtKt;

/** A photo or video of the album: where it is, its type, when it was made, a video's length. */
public class MediaBean implements IMediaBean {
    private String name;
    private Uri mediaUri;
    private String mimeType;
    private long createTime;
    /** Length of a video in milliseconds. */
    private long duration;
    private String resolution;
    private boolean select;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public Uri getMediaUri() { return mediaUri; }

    public void setMediaUri(Uri mediaUri) { this.mediaUri = mediaUri; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public long getCreateTime() { return createTime; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public long getDuration() { return duration; }

    public void setDuration(long duration) { this.duration = duration; }

    public String getResolution() { return resolution; }

    public void setResolution(String resolution) { this.resolution = resolution; }

    public boolean isSelect() { return select; }

    public void setSelect(boolean select) { this.select = select; }

    public boolean isImage() { return MimeType.isImage(mimeType); }

    public boolean isVideo() { return MimeType.isVideo(mimeType); }

    public boolean isFileUri() { return mediaUri != null && ContentResolver.SCHEME_FILE.equals(mediaUri.getScheme()); }

    /** A video's length as shown on its thumbnail, mm:ss. */
    public String getDurationString() { return MediaExtKt.parseDuration(duration); }

    @Override
    public int getItemType() { return isVideo() ? 2 : 1; }
}
