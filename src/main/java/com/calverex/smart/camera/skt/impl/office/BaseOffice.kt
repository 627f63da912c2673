/*
 * Holds the state shared by both offices: a lazily built handler on the main looper, a queue of
 * pending messages, and the begin and end reports sent to each message's observer. A notify posts
 * a message tagged with this office's code; handleMessage runs consumer only for that tag. taskEnd
 * can be called from any thread and forwards the end report to the main thread.
 */
package com.calverex.smart.camera.skt.impl.office

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.calverex.smart.android.common.utils.SafeHandler
import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.impl.IPostOffice
import java.util.concurrent.LinkedBlockingQueue

abstract class BaseOffice(val devId: String) : IPostOffice, Handler.Callback {

    /**
     * The handler uses this office as its callback, so consumer always runs on the main looper.
     */
    val handler: SafeHandler by lazy { SafeHandler(Looper.getMainLooper(), this) }

    val queue: LinkedBlockingQueue<EventMsg> by lazy { LinkedBlockingQueue() }

    override fun handleMessage(msg: Message): Boolean {
        // Only messages whose obj equals this office's code run consumer; returning false for
        // others leaves them unhandled here.
        val equals = msg.obj.equals(msgCode())
        if (equals) {
            consumer()
        }
        return equals
    }

    open fun notifyExecuteTask() {
        val obtain = Message.obtain()
        obtain.obj = msgCode()
        handler.sendMessage(obtain)
    }

    private fun msgCode(): String {
        // Combines the office's identity hash with the device id, e.g. hash 12345 and devId "cam1"
        // give "12345-cam1", so two offices for the same device still use different tags.
        return "${System.identityHashCode(this@BaseOffice)}-$devId"
    }

    fun taskBegin(task: EventMsg) {
        task.observerProxy.onTaskBegin(
            devId,
            task.event,
            task.params
        )
    }

    /**
     * @any Thread
     */
    fun taskEnd(task: EventMsg, data: Any?, code: Int) {
        // Results from executor threads are posted to the handler, so observers get onTaskEnd on
        // the main thread; calls already on the main thread report at once.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post {
                notifyTaskEnd(task, this, code, data)
            }
            return
        }
        notifyTaskEnd(task, this, code, data)
    }

    /**
     * @MainThread
     */
    private companion object {

        fun notifyTaskEnd(
            task: EventMsg,
            input: BaseOffice,
            code: Int,
            data: Any?,
        ) {
            task.observerProxy.onTaskEnd(
                input.devId,
                task.event,
                task.params,
                code,
                data
            )
        }
    }
}
