package com.calverex.smart.crashcaught

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells of the app crossing activity states: created when its first activity is created, destroyed
 * when its last is destroyed, started/stopped likewise for visible activities, resumed/paused for
 * each.
 */
internal class ApplicationAgent private constructor() : Application.ActivityLifecycleCallbacks {

    interface CrossActivityLifecycleCallback {
        fun onCreated(activity: Activity)
        fun onStarted(activity: Activity)
        fun onResumed(activity: Activity)
        fun onPaused(activity: Activity)
        fun onStopped(activity: Activity)
        fun onDestroyed(activity: Activity)
    }

    private val callbacks = CopyOnWriteArrayList<CrossActivityLifecycleCallback>()
    private var registered = false
    private var created = 0
    private var started = 0

    fun onCreate(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(this)
    }

    fun registerCrossActivityLifecycleCallback(callback: CrossActivityLifecycleCallback) {
        if (!callbacks.contains(callback)) callbacks.add(callback)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (++created == 1) callbacks.forEach { it.onCreated(activity) }
    }

    override fun onActivityStarted(activity: Activity) {
        if (++started == 1) callbacks.forEach { it.onStarted(activity) }
    }

    override fun onActivityResumed(activity: Activity) {
        callbacks.forEach { it.onResumed(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        callbacks.forEach { it.onPaused(activity) }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) callbacks.forEach { it.onStopped(activity) }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (--created == 0) callbacks.forEach { it.onDestroyed(activity) }
    }

    companion object {
        val instance: ApplicationAgent = ApplicationAgent()
    }
}
