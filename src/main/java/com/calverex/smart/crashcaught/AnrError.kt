package com.calverex.smart.crashcaught

import android.os.Looper

/**
 * The main thread blocked for duration ms: its cause chain holds the stack of each thread reported,
 * the main thread first.
 */
internal class AnrError private constructor(cause: Throwable?, val duration: Long) :
    Error("Application Not Responding for at least $duration ms.", cause) {

    private class ThreadTrace(name: String, stack: Array<StackTraceElement>, other: Throwable?) : Throwable(name, other) {
        init {
            stackTrace = stack
        }

        override fun fillInStackTrace(): Throwable = this
    }

    override fun fillInStackTrace(): Throwable {
        stackTrace = arrayOf()
        return this
    }

    companion object {
        private fun title(thread: Thread) = "${thread.name} (state = ${thread.state})"

        /** The main thread and the threads whose names start with prefix (all for ""). */
        fun New(duration: Long, prefix: String?, logThreadsWithoutStackTrace: Boolean): AnrError {
            val main = Looper.getMainLooper().thread
            val traces = sortedMapOf<Thread, Array<StackTraceElement>>(
                compareBy<Thread>({ if (it == main) 0 else 1 }, { it.name }, { it.id })
            )
            for ((thread, stack) in Thread.getAllStackTraces()) {
                if (thread == main || (thread.name.startsWith(prefix ?: "") && (logThreadsWithoutStackTrace || stack.isNotEmpty()))) {
                    traces[thread] = stack
                }
            }
            if (!traces.containsKey(main)) traces[main] = main.stackTrace
            var chain: Throwable? = null
            for ((thread, stack) in traces.entries.reversed()) {
                chain = ThreadTrace(title(thread), stack, chain)
            }
            return AnrError(chain, duration)
        }

        fun NewMainOnly(duration: Long): AnrError {
            val main = Looper.getMainLooper().thread
            return AnrError(ThreadTrace(title(main), main.stackTrace, null), duration)
        }
    }
}
