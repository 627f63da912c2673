package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/***
 *请求体
 **/
data class CollectionBody(
    // 喜欢类型
    @SerializedName("like_type")
    val likeType: String?,
    // 媒体 ID
    @SerializedName("media_id")
    val mediaId: String?,
    // 资源来源
    @SerializedName("source_type")
    val sourceType: String?,
    //业务范围
    val business: String?,
    //标签ID
    @SerializedName("tag_id")
    val tagId: Int?,
    // 专辑 ID
    @SerializedName("album_id")
    val albumId: String?,
    // 媒体 ID 列表
    @SerializedName("media_ids")
    val mediaIds: ArrayList<String>?
)
