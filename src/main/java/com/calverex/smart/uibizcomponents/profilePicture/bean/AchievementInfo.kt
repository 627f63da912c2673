/*
 * Holds one achievement's code, icon, name, obtained flag and time, optional obtaining text and
 * link, and its priority within its type.
 */
package com.calverex.smart.uibizcomponents.profilePicture.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AchievementInfo(
    val code: String,
    val icon: String,
    val isObtain: Boolean,
    val name: String,
    val obtainTime: Long,
    val obtainUrl: String? = "",
    val obtainingDescribe: String? = "",
    val priorityInType: Int,
) : Serializable
