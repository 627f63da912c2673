/*
 * Detects main-thread stalls from a background thread whose loop never ends. Each round adds
 * interval to tick and, when tick was zero, posts a runnable that zeroes tick on the main thread.
 * It then sleeps. If tick is still nonzero afterwards, it builds one AnrError and passes its
 * cause's stack trace as text to every registered callback. init starts the loop only in the main
 * process: activity creation calls startMonitor, while activity destruction and notifyJavaCrashed
 * interrupt the thread so it parks until started again. tick, reported and isStarted are volatile
 * because both threads use them.
 */
package com.calverex.smart.crashcaught

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.LockSupport

class BlockHandler private constructor() : Thread() {

    /**
     * Sleep per round in milliseconds and the shortest stall that is reported; a new value applies
     * from the next round.
     */
    private var interval: Long = DEFAULT_ANR_TIMEOUT

    /**
     * With interval 3000, tick is 3000 after one unanswered sleep and goes to AnrError; the next
     * round adds 3000 more without posting again.
     */
    @Volatile
    private var tick: Long = 0

    /**
     * Limits a stall to one report; only ticker clears it, so another report needs the main thread
     * to run first.
     */
    @Volatile
    private var reported = false
    private val uiHandler: Handler = Handler(Looper.getMainLooper())

    // Runs on the main thread; resetting tick shows the main thread is responsive
    private val ticker: Runnable = Runnable {
        tick = 0
        reported = false
    }

    private var init = false
    private val anrCallbacks: CopyOnWriteArrayList<ICrashCallback> = CopyOnWriteArrayList()
    @Volatile
    private var isStarted = false
    /**
     * null selects AnrError.NewMainOnly; any other value, including the empty string set by
     * reportAllThreads, is passed to AnrError.New.
     */
    private var namePrefix: String? = null
    private var logThreadsWithoutStackTrace = false

    init {
        name = TAG
    }

    /**
     * A Thread can be started only once. After stopMonitor the loop waits, and a later start()
     * throws; the catch sets the flag again and unpark wakes the loop.
     */
    private fun startMonitor() {
        if (!isStarted) {
            try {
                start()
            } catch (ignore: IllegalThreadStateException) {
                // thread was already started
            }
            isStarted = true
            LockSupport.unpark(this)
        }
    }

    private fun stopMonitor() {
        // The interrupt ends the current sleep, and with isStarted false the loop parks instead of
        // checking for a stall.
        if (!isInterrupted) {
            interrupt()
            isStarted = false
        }
    }

    internal fun init(application: Application) {
        if (init) return
        // Outside the main process nothing starts, yet init is still marked done.
        if (application.isMainProcess()) {
            startMonitor()
            val applicationAgent: ApplicationAgent = ApplicationAgent.instance
            applicationAgent.onCreate(application)
            applicationAgent.registerCrossActivityLifecycleCallback(
                object : ApplicationAgent.CrossActivityLifecycleCallback {
                    override fun onResumed(activity: Activity) {
                    }

                    override fun onPaused(activity: Activity) {
                    }

                    override fun onCreated(activity: Activity) {
                        startMonitor()
                    }

                    override fun onDestroyed(activity: Activity) {
                        stopMonitor()
                    }

                    override fun onStarted(activity: Activity) {
                    }

                    override fun onStopped(activity: Activity) {
                    }
                },
            )
        }
        init = true
    }

    internal fun registerAnrCallback(callback: ICrashCallback) {
        if (anrCallbacks.contains(callback)) return
        anrCallbacks.add(callback)
    }

    override fun run() {
        while (true) {
            val needPost = tick == 0L
            tick += interval
            if (needPost) {
                uiHandler.post(ticker)
            }
            try {
                Thread.sleep(interval)
            } catch (ignore: InterruptedException) {
                // After an interrupt from stopMonitor the thread waits here until startMonitor runs
                // again.
                while (!isStarted) {
                    // park can return early, so the loop rechecks isStarted; Thread.interrupted
                    // clears a flag that would make the next park return at once.
                    LockSupport.park(this)
                    Thread.interrupted()
                }
                // Skips the stall check, since the sleep was cut short.
                continue
            }
            // ticker has not run within the interval: the main thread is blocked
            if (tick != 0L && !reported) {
                L.i(TAG, "ANR")
                val anrError: AnrError = if (namePrefix != null) {
                    AnrError.New(tick, namePrefix, logThreadsWithoutStackTrace)
                } else {
                    AnrError.NewMainOnly(tick)
                }
                val throwable: Throwable? = anrError.cause
                // Without a cause the message is empty, yet callbacks are still called.
                val stackElements: Array<StackTraceElement> = throwable?.stackTrace ?: emptyArray()
                var message = ""
                for (stackTraceElement: StackTraceElement in stackElements) {
                    message += stackTraceElement.toString() + "\n"
                }

                L.e(TAG, "error message: $message")
                for (callback in anrCallbacks) {
                    L.i(TAG, "callback: $callback")
                    // Only the third argument carries data; path and emergency are empty.
                    callback.onResult("", "", message)
                }
                reported = true
            }
        }
    }

    internal fun unRegisterAnrCallback(callback: ICrashCallback) {
        if (anrCallbacks.contains(callback)) {
            anrCallbacks.remove(callback)
        }
    }

    internal fun logThreadsWithoutStackTrace(log: Boolean) {
        logThreadsWithoutStackTrace = log
    }

    internal fun notifyJavaCrashed() {
        stopMonitor()
    }

    internal fun reportAllThreads() {
        namePrefix = ""
    }

    internal fun reportMainThreadOnly() {
        namePrefix = null
    }

    internal fun reportThreadWith(prefix: String) {
        namePrefix = prefix
    }

    internal fun setInterval(timeoutInterval: Long = 3_000L) {
        interval = timeoutInterval
    }

    companion object {
        private const val DEFAULT_ANR_TIMEOUT = 3_000L
        private const val TAG = "BlockHandler"

        internal val instance: BlockHandler = BlockHandler()
    }
}
