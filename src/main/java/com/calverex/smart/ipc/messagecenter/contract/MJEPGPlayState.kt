package com.calverex.smart.ipc.messagecenter.contract

/** Where the MJPEG message video's player stands. */
enum class MJEPGPlayState {
    STATE_IDLE,
    STATE_PLAYING,
    STATE_PAUSED,
    STATE_STOP,
    STATE_COMPLETED,
    STATE_ERROR
}
