/*
 * Acts as a one-shot pre-draw listener. On the first pre-draw it unregisters itself from the decor
 * view. On a later main-loop pass it ends the recorder's process and clears that recorder's slot
 * in FrameRecorder.
 */
package com.calverex.smart.device.list.api.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver

private class DrawObserver(private val activity: Activity, private val recorder: Recorder) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // 移除OnPreDrawListener监听器
        activity.window.decorView.viewTreeObserver.removeOnPreDrawListener(this)
        // 下一次循环中打点
        Handler(Looper.getMainLooper()).post {
            recorder.endProcess()
            FrameRecorder.recordeEnded(recorder)
        }
        // Returning true lets the current frame draw.
        return true
    }
}
