/*
 * Dispatches lambdas to the ThreadEnv IO executor, to named looper threads, or to the UI thread.
 */
package com.calverex.smart.common.ktx

import android.os.Handler
import android.os.Looper
import com.calverex.smart.asynclib.schedulers.ThreadEnv

private const val SHARED_LOOPER = "runner-ktx"

fun runOnWorkerThread(runner: ()->Unit) {
    ThreadEnv.io().execute(runner)
}

fun runOnSharedThread(runner: ()->Unit) {
    runOnNamedThread(SHARED_LOOPER, runner)
}

fun runOnNamedThread(name: String, runner: () -> Unit) {
    Handler(getNamedLooper(name)).post(runner)
}

fun getSharedLooper(): Looper {
    return getNamedLooper(SHARED_LOOPER)
}

fun getNamedLooper(name: String): Looper {
    return ThreadEnv.getShareLooper(name)
}

fun runOnUiThread(runner: () -> Unit) {
    // On the main thread the runner executes synchronously before this returns; otherwise it is
    // handed to ThreadEnv's UI executor.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        runner()
        return
    }
    ThreadEnv.ui().execute(runner)
}
