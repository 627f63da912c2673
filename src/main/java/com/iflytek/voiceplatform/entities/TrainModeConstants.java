/*
 * Groups three string codes, "0", "1" and "2", as constants, and the private constructor stops
 * instances from being made.
 */
package com.iflytek.voiceplatform.entities;

class TrainModeConstants {
    /** 个人声音 */
    public static final String CONSTANTS_PERSON_VOICE = "0";
    /** 变声器技能 */
    public static final String CONSTANTS_CHANGE_VOICES = "1";
    /** 两者都有 */
    public static final String CONSTANTS_BOTH = "2";

    private TrainModeConstants() {
    }
}
