package com.calverex.smart.messagepush.impl

/**
 * The kinds of trend data a sport session collects; code is what the cloud and the session's
 * sport_trend_code set name them by.
 */
enum class SportTrendCode(val code: String) {
    HEART_RATE("heart_rate"),
    BLOOD_OXYGEN("blood_oxygen"),
    STEPS("steps")
}
