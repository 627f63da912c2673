package com.calverex.smart.common.ktx

/** The part of a lifecycle a hook pair spans: created to destroyed, resumed to paused, or started to stopped. */
enum class LifecycleRange {
    CREATE_DESTROY,
    RESUME_PAUSE,
    START_STOP
}
