package com.calverex.smart.outdoor.data.api.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 电子围栏相关信息数据
 */
@Keep
data class GeofenceInfoBean(
    /**
     * 电子围栏开启半径，默认 50
     */
    var fenceRadius: Int = 50,

    /**
     * App 围栏告警通知提示语
     */
    var fenceAppNotice: String = "",

    /**
     * 电子围栏开启状态
     */
    var open: Boolean = false,

    /**
     * 电子围栏自动锁门对应锁 dpCode
     */
    var lockDpCode: String = "",

    /**
     * 电子围栏自动锁门 dpCode 锁门状态值
     */
    var lockValue: String = ""
) : Serializable
