/*
 * Runs queued messages one at a time: a new message is handled only after the current one reports
 * a result or times out. isExecuting gates consumer and deliver, and currentTask records which
 * message holds the office. release clears it under a lock, so of a task's result and its timeout
 * only the first frees the office and starts the next message. A result that comes after its
 * timeout still reaches observers but leaves the office alone.
 */
package com.calverex.smart.camera.skt.impl.office

import com.calverex.smart.camera.skt.api.msg.EventMsg
import com.calverex.smart.camera.skt.api.msg.IPostMan
import com.calverex.smart.camera.skt.impl.PostManFactory

class SyncOffice(devId: String) : BaseOffice(devId) {

    @Volatile
    var isExecuting = false

    @Volatile
    private var currentTask: EventMsg? = null

    private fun release(task: EventMsg): Boolean = synchronized(this) {
        // Locking makes the check and the clear one step; if result and timeout race, only one
        // caller gets true.
        if (currentTask !== task) {
            false
        } else {
            currentTask = null
            true
        }
    }

    override fun deliver(msg: EventMsg) {
        queue.offer(msg)
        // The running task's finishTask or timeout will post the next notify, so none is needed
        // here.
        if (isExecuting) {
            return
        }
        notifyExecuteTask()
    }

    override fun notifyExecuteTask() {
        // Skipping the post on an empty queue avoids a notify that consumer would drop anyway.
        if (queue.isEmpty()) {
            return
        }
        super.notifyExecuteTask()
    }

    override fun consumer() {
        //1.create post man worker
        //2.notify -> execute task
        //3.wait task callback done notify or timeout
        if (isExecuting || queue.isEmpty()) {
            return
        }
        isExecuting = true
        val take = queue.poll()!!
        taskBegin(take)

        val postman = PostManFactory.getPostman(take)
        if (postman == null) {
            // With no postman there is nothing to wait for, so the flag is cleared and the next
            // message is pulled at once.
            taskEnd(take, null, -4003)
            isExecuting = false
            notifyExecuteTask()
            return
        }
        currentTask = take
        val timeoutRunnable = Runnable {
            reportTimeoutAndRelease(this, take)
        }
        val timeout = postman.timeout()
        if (timeout != Long.MAX_VALUE) {
            handler.postDelayed(timeoutRunnable, timeout)
        }
        take.executor.execute { dispatchToPostMan(postman, take, this, timeoutRunnable) }
    }

    companion object {

        @JvmStatic
        fun dispatchToPostMan(
            postman: IPostMan,
            task: EventMsg,
            office: SyncOffice,
            timeoutRunnable: Runnable
        ) {
            postman.onHandle(task) { code, data ->
                finishTask(office, task, timeoutRunnable, code, data)
            }
        }

        @JvmStatic
        fun finishTask(
            office: SyncOffice,
            task: EventMsg,
            timeoutRunnable: Runnable,
            code: Int,
            data: Any?,
        ) {
            // A task that already timed out still reports its late result, but no longer holds
            // the office.
            val released = office.release(task)
            // Example: A runs, B waits; A's result comes, release is true, so A ends, the flag
            // clears and B starts.
            office.taskEnd(task, data, code)
            office.handler.removeCallbacks(timeoutRunnable)
            if (!released) {
                return
            }
            office.isExecuting = false
            office.notifyExecuteTask()
        }

        private fun reportTimeoutAndRelease(office: SyncOffice, task: EventMsg) {
            // If the result already released this task, the timeout does nothing, so the task is
            // not ended twice.
            if (!office.release(task)) {
                return
            }
            // Example: A times out, ends with -4001 and B starts; A's late result then fails
            // release in finishTask and only reports its end.
            office.taskEnd(task, null, -4001)
            office.isExecuting = false
            office.notifyExecuteTask()
        }
    }
}
