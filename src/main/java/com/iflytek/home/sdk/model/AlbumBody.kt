package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

/***
 *请求体
 **/
data class AlbumBody(
    @SerializedName("device_id")
    val deviceId: String,
    //专辑id
    @SerializedName("album_id")
    val albumId: String?,
    //媒体id
    @SerializedName("media_id")
    val mediaId: String?,
    //资源来源
    @SerializedName("source_type")
    val sourceType: String,
    //业务范围
    val business: String
)
