/*
 * Tracks whether the app has a started activity and keeps the five most recently started
 * activities as name@hashCode, newest first, with empty slots held as "".
 */
package com.calverex.smart.crashcaught.report

import android.app.Activity
import android.app.Application
import android.os.Bundle

class PageLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    companion object {
        private const val PAGE_MAX_COUNT = 5
    }

    private var activityReferences = 0
    private var isActivityChangingConfigurations = false

    internal var isAppForeground = false
        private set

    internal var history: Array<String> = Array(PAGE_MAX_COUNT) { "" }
        private set

    override fun onActivityStarted(activity: Activity) {
        // activityReferences counts activities that are started but not yet stopped, and
        // foreground is set only on the move from 0 to 1.
        if (++activityReferences == 1 && !isActivityChangingConfigurations) {
            // App enters foreground
            isAppForeground = true
        }
        val newStack = Array<String>(PAGE_MAX_COUNT) { "" }
        newStack[0] = activity.javaClass.name + "@" + activity.hashCode()
        // This shifts older entries down by one: history [A,B,C,D,E] followed by starting F gives
        // [F,A,B,C,D], and E is dropped.
        history.copyInto(newStack, 1, 0, PAGE_MAX_COUNT - 1)
        // A new array replaces the old one, so an array already returned by getPageHistory keeps
        // its contents.
        history = newStack
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        // During a configuration change the count drops to 0 and returns to 1 without
        // isAppForeground changing, because this flag stays true until the next stop.
        isActivityChangingConfigurations = activity.isChangingConfigurations
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            // App enters background
            isAppForeground = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

}
