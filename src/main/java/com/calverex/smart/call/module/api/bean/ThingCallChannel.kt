package com.calverex.smart.call.module.api.bean

/** The media of a call: voice only, or voice and video. */
enum class ThingCallChannel(val value: Int) {
    AUDIO(0),
    VIDEO(1)
}
