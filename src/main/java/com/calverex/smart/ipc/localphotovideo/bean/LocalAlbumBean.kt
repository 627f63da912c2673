/*
 * Represents one photo, video or panorama entry in a local album list, and always reports itself
 * as a media item. It can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, and CREATOR connects that
 * constructor to the platform. The companion's type constants match the values noted on the type
 * field.
 */
package com.calverex.smart.ipc.localphotovideo.bean

import android.os.Parcel
import android.os.Parcelable

class LocalAlbumBean() : IMediaBean, Parcelable, MediaContentBean {

    var channel : Int = 0
    override var createTime = 0L
    var dir = 0//文件夹文件的类型
    override var duration : String ?= null
    var filename = ""
    val originName : String
        get() {
            // For panoramas (type 3), filename is treated as a folder. For example, "abc" becomes
            // "abc/panorama/panorama.jpg"; any other type returns filename unchanged.
            return if (type == 3) {
                "$filename/panorama/panorama.jpg"
            } else filename
        }
    var thumbnailName = ""
    var idx : Int = 0
    override var type = 1 //1:图片，2:视频，3:全景图片
    var isSelect = false
    var status = ThumbnailStatus.SUCCESS

    override val itemType: Int
        get() = IMediaBean.TYPE_MEDIA

    override fun toString(): String {
        return "LocalAlbumBean(channel=$channel, createTime=$createTime, dir=$dir, duration=$duration, filename='$filename', thumbnailName='$thumbnailName', idx=$idx, type=$type, isSelect=$isSelect, status=$status, isVideo=$isVideo)"
    }

    var isVideo = false

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(channel)
        parcel.writeLong(createTime)
        parcel.writeInt(dir)
        parcel.writeString(duration)
        parcel.writeString(filename)
        parcel.writeString(thumbnailName)
        parcel.writeInt(idx)
        parcel.writeInt(type)
        parcel.writeByte(if (isSelect) 1.toByte() else 0.toByte())
        // The enum is written by name so that the reader can restore it with valueOf.
        parcel.writeString(status.name)
        parcel.writeByte(if (isVideo ) 1.toByte() else 0.toByte())
    }

    constructor(parcel: Parcel):this(){
        channel = parcel.readInt()
        createTime = parcel.readLong()
        dir = parcel.readInt()
        // A duration written as null comes back as an empty string, not null.
        duration = parcel.readString() ?: ""
        filename = parcel.readString() ?: ""
        thumbnailName = parcel.readString() ?: ""
        idx = parcel.readInt()
        type = parcel.readInt()
        isSelect = parcel.readByte() != 0.toByte()
        // If no status string is read, the default SUCCESS is kept.
        parcel.readString()?.let { status = ThumbnailStatus.valueOf(it) }
        isVideo = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<LocalAlbumBean> {
        override fun createFromParcel(parcel: Parcel): LocalAlbumBean {
            return LocalAlbumBean(parcel)
        }

        override fun newArray(size: Int): Array<LocalAlbumBean?> {
            return arrayOfNulls(size)
        }

        const val TYPE_PHOTO = 1
        const val TYPE_VIDEO = 2
        const val TYPE_PANORAMA = 3
    }
}
