package com.calverex.smart.crashcaught

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the activity in front, named in a crash's details. */
internal class ActivityMonitor private constructor() : Application.ActivityLifecycleCallbacks {
    private var initialized = false

    @Volatile
    var currentActivity: String = ""
        private set

    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity.javaClass.name
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        val instance: ActivityMonitor = ActivityMonitor()
    }
}
