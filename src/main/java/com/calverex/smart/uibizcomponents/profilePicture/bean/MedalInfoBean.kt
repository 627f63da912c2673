/*
 * Pairs a list of achievements with a total count that is stored separately.
 */
package com.calverex.smart.uibizcomponents.profilePicture.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MedalInfoBean(
    val achievementInfoList: List<AchievementInfo>,
    val allCount: Int,
) : Serializable
