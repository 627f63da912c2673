package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

/***
 *请求体
 **/
data class GroupBody(
    @SerializedName("device_id")
    var deviceId: String?,
    //媒体id
    @SerializedName("media_id")
    var musicId: String?,

    //群组ID
    @SerializedName("group_id")
    var groupId: String?
)
