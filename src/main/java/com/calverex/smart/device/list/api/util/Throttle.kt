/*
 * Coalesces update requests so that callback.update runs on the given looper's thread no more than
 * about once per delay. requestUpdate either posts a delayed message or, if one is already
 * pending, queues the request's timestamp. When the message fires, the handler drops timestamps
 * that are already due, calls update, records the time and reschedules only if newer requests
 * remain. All queue and handler access happens under the queue's lock, so requests can arrive from
 * any thread.
 */
package com.calverex.smart.device.list.api.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.calverex.smart.device.list.api.ext.logDevList
import kotlin.collections.ArrayDeque
import kotlin.math.max
import kotlin.math.min

/**
 * throttle update ui
 */
class Throttle(
    looper: Looper,
    private val delay: Int,
    private val tag: String,
    private val callback: ThrottleUpdate
) {

    /**
     * The message id comes from this instance's hash, so the callback can pass over messages that
     * other senders post on the same looper.
     */
    private val msgPoll = hashCode()

    private val handler by lazy {
        Handler(looper, Handler.Callback {
            if (it.what != msgPoll) return@Callback false
            synchronized(queue) {
                val now = SystemClock.elapsedRealtime()
                // All requests stamped at or before now are covered by the single update that
                // follows.
                while (queue.isNotEmpty() && queue.first() <= now) queue.removeFirst()
                callback.update()
                lastUpdate = SystemClock.elapsedRealtime()
                if (queue.isNotEmpty()) scheduleNext()
                else logDevList("$tag: no more update request, stop looping")
            }
            return@Callback true
        })
    }

    private val queue by lazy { ArrayDeque<Long>() }

    private var lastUpdate = -1L

    private fun scheduleNext() {
        if (!handler.hasMessages(msgPoll)) handler.sendEmptyMessageDelayed(msgPoll, delay.toLong())
    }

    fun clear() {
        synchronized(queue) {
            handler.removeMessages(msgPoll)
            queue.clear()
        }
    }

    fun requestUpdate() {
        synchronized(queue) {
            val now = SystemClock.elapsedRealtime()

            if (handler.hasMessages(msgPoll)) queue.addLast(now)
            else {
                // This waits only for the rest of the interval since the last update. With delay
                // 500 and the last update 200 ms ago, the wait is 300. Once a full interval has
                // passed, the wait is 0.
                val minDelay = min(delay.toLong(), max(0L, delay - (now - lastUpdate)))
                logDevList("$tag: update in $minDelay ms")
                handler.sendEmptyMessageDelayed(msgPoll, minDelay)
            }
        }
    }

}
