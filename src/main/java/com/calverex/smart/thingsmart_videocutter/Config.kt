/*
 * Holds clip selection limits in milliseconds; getThumbGap spreads the maximum clip span over ten
 * frames, so the default 60000 ms gives 6000.
 */
package com.calverex.smart.thingsmart_videocutter

internal class Config {

    companion object {
        const val MIN_SELECTION = 15*1000

        const val DEFAULT_FRAME_COUNT = 10

        const val MSG_UPDATE = 1

        private const val MAX_SELECTION = 60*1000L

        var maxClipSectionMSec: Long = MAX_SELECTION

        fun getThumbGap() = (maxClipSectionMSec / DEFAULT_FRAME_COUNT).toInt()
    }

}
