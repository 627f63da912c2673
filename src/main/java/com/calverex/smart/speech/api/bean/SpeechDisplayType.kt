package com.calverex.smart.speech.api.bean

/**
 * How the voice assistant shows itself: not at all, as the plain speech assistant, or as the AI
 * (GPT) chat assistant.
 */
enum class SpeechDisplayType(val type: Int) {
    SpeechDisplayTypeNone(0),
    SpeechDisplayTypeNormal(1),
    SpeechDisplayTypeGPT(2);

    companion object {
        @JvmStatic
        fun getByType(type: Int?): SpeechDisplayType =
            values().firstOrNull { it.type == type } ?: SpeechDisplayTypeNone
    }
}
