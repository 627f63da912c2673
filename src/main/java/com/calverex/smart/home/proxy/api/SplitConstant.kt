/*
 * Holds the key under which the home split type is stored, the integer codes for split types, and
 * the default split type.
 */
package com.calverex.smart.home.proxy.api

class SplitConstant {

    companion object {

        /**
         * home split type
         */
        const val HOME_SPLIT_TYPE: String = "home_split_type"
        const val SPLIT_BY_EMBED_ACTIVITY = 1
        const val SPLIT_FORBIDDEN = 3

        fun getDefaultSplitType(supportEmbed: Boolean) =
            SPLIT_BY_EMBED_ACTIVITY
    }
}
