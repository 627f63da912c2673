package com.calverex.smart.camera.audiomanager.recorder

import android.content.Context

/** Records audio from the microphone into a file. */
interface IRecorder {
    fun pauseRecording()

    fun resumeRecording()

    /** Starts a new recording; false when it can't be started. */
    fun startRecording(context: Context): Boolean

    /** Stops recording and answers the recorded file's path, or null when none was written. */
    fun stopRecording(): String?
}
