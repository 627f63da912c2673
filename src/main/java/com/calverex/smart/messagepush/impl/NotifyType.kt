/*
 * Names the categories of notification handling. getType finds an entry by its exact enum name and
 * returns null for unknown text, where valueOf would throw instead.
 */
package com.calverex.smart.messagepush.impl

enum class NotifyType {
    TICKER_TEXT,      //正常 情况
    EXTRAS,           //第三方 通知金额等
    INVOKE,           //调起APP
    MUSIC,            //音频控制
    VOLUME;           //音量控制
    companion object {
        @JvmStatic
        fun getType(name: String): NotifyType? {
            for (type in values()) {
                if (type.name == name) {
                    return type
                }
            }
            return null
        }
    }
}
