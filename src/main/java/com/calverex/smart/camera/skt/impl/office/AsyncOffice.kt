/*
 * Runs each delivered message without waiting for earlier ones to finish. Delivery enqueues the
 * message and posts a main-thread notify; each notify polls one message, reports its start, finds
 * its postman and runs it on the message's own executor. The postman's callback and an optional
 * timeout runnable both lead to taskEnd, and the callback path also cancels the timeout.
 */
package com.calverex.smart.camera.skt.impl.office

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.IPostMan
import com.calverex.smart.camera.skt.impl.PostManFactory

class AsyncOffice(devId: String) : BaseOffice(devId) {

    override fun deliver(msg: EventMsg) {
        // Each delivery posts exactly one notify, so every queued message gets its own consumer
        // run.
        queue.offer(msg)
        notifyExecuteTask()
    }

    override fun consumer() {
        //1.create post man worker
        //2.push task to single thread's executor
        //3.notify -> execute task
        if (queue.isEmpty()) {
            return
        }
        val take = queue.poll()!!
        taskBegin(take)

        val postman = PostManFactory.getPostman(take)
        if (postman == null) {
            // A message with no matching postman still reports an end, with -4003, so observers
            // see a begin and an end for it.
            taskEnd(take, null, -4003)
            return
        }
        val timeoutRunnable = Runnable { reportTimeout(this, take) }
        val timeout = postman.timeout()
        if (timeout != Long.MAX_VALUE) {
            // The timer runs on the office's main-looper handler; if it fires first, the task ends
            // with -4001.
            handler.postDelayed(timeoutRunnable, timeout)
        }
        take.executor.execute { dispatchToPostMan(postman, take, this, timeoutRunnable) }
    }

    companion object {

        @JvmStatic
        fun dispatchToPostMan(
            postman: IPostMan,
            task: EventMsg,
            office: AsyncOffice,
            timeoutRunnable: Runnable
        ) {
            postman.onHandle(task) { code, data ->
                finishTask(office, task, timeoutRunnable, code, data)
            }
        }

        @JvmStatic
        fun finishTask(
            office: AsyncOffice,
            task: EventMsg,
            timeoutRunnable: Runnable,
            code: Int,
            data: Any?,
        ) {
            office.taskEnd(task, data, code)
            // Removing the runnable after taskEnd stops a later timeout report for a task that
            // already finished.
            office.handler.removeCallbacks(timeoutRunnable)
        }

        private fun reportTimeout(office: AsyncOffice, task: EventMsg) {
            office.taskEnd(task, null, -4001)
        }
    }
}
