package com.calverex.smart.camera.panelimpl.screen.repos

import androidx.annotation.IntDef

/** The camera sound's mute state: 0 playing, 1 muted. */
@IntDef(0, 1)
@Retention(AnnotationRetention.SOURCE)
annotation class MuteStatus
