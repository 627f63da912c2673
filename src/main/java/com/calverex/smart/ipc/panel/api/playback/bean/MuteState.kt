package com.calverex.smart.ipc.panel.api.playback.bean

/** A sound switch's answer: whether it went through, and whether the sound is now off. */
class MuteState(val isSuccess: Boolean, val isMute: Boolean)
