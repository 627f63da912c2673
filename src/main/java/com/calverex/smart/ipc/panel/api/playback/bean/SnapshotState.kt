package com.calverex.smart.ipc.panel.api.playback.bean

/** A snapshot's outcome: the saved picture's path, or the error code on failure. */
class SnapshotState(val isSuccess: Boolean, val filepath: String?) {
    override fun toString(): String = "SnapshotState(isSuccess=$isSuccess, filepath=$filepath)"
}
