/*
 * Tracks the app's activities through Application.ActivityLifecycleCallbacks, keeping them in a
 * most-recent-first list, and turns start and stop counts into foreground and background
 * notifications for status listeners. Callbacks arrive only after init registers the single
 * instance, and they stop after exitApp unregisters it. It also holds two sets of mini app
 * lifecycle listeners that onMiniAppDestroy notifies, clearing only the per-process set
 * afterwards.
 */
package com.zenlanex.smart.gzlminiapp.core.api.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.calverex.android.universal.base.TUNIContext
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 小程序生命周期管理类
 */
class GZLLifecycleManager private constructor() : Application.ActivityLifecycleCallbacks {

    companion object{
        @JvmStatic
        val instance = GZLLifecycleManager()
    }

    /**
     * Holds the most recent activity first; getTopActivity reads its head.
     */
    private val mActivityList = LinkedList<Activity>()
    private val appStatusChangedListeners = CopyOnWriteArrayList<OnApplicationStatusChangedListener>()
    private val miniAppLifeCycleListeners = CopyOnWriteArrayList<OnMiniAppLifecycleListener>()
    private val globalMiniAppLifeCycleListeners = CopyOnWriteArrayList<OnMiniAppLifecycleListener>()
    /**
     * Counts started minus stopped activities, leaving out configuration-change restarts; falling
     * to zero or below marks the app as background.
     */
    private var mForegroundCount = 0//用于判断后台
    /**
     * Goes negative when an activity stops for a configuration change, so the matching restart
     * raises this count instead of mForegroundCount. For example, rotating the only activity: the
     * stop makes this -1 while mForegroundCount stays 1, the start brings it back to 0, and no
     * background event fires.
     */
    private var mConfigCount = 0//用于判断是否配置改变
    private var mIsBackground = false

    private fun postStatus(activity: Activity, isForeground: Boolean) {
        if (appStatusChangedListeners.isEmpty()) return
        appStatusChangedListeners.forEach {
            if (isForeground) {
                it.onForeground(activity)
            } else {
                it.onBackground(activity)
            }
        }
    }

    /**
     * Moves an existing activity to the head or inserts a new one there, so the list never holds
     * duplicates.
     */
    private fun setTopActivity(activity: Activity) {
        if (mActivityList.contains(activity)) {
            if (mActivityList.first != activity) {
                mActivityList.remove(activity)
                mActivityList.addFirst(activity)
            }
        } else {
            mActivityList.addFirst(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An empty list means this is the first activity of the process, and that is reported as a
        // move to foreground.
        if (mActivityList.size == 0) {
            postStatus(activity, true)
        }
        setTopActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // While in background the list is not reordered here; onActivityResumed does that and
        // reports the return to foreground.
        if (!mIsBackground) {
            setTopActivity(activity)
        }
        if (mConfigCount < 0) {
            ++mConfigCount
        } else {
            ++mForegroundCount
        }
    }

    override fun onActivityResumed(activity: Activity) {
        setTopActivity(activity)
        if (mIsBackground) {
            mIsBackground = false
            postStatus(activity, true)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        if (activity.isChangingConfigurations) {
            --mConfigCount
        } else {
            --mForegroundCount
            // Background is posted each time the count falls to zero or below, and mIsBackground
            // then lets the next resume post foreground.
            if (mForegroundCount <= 0) {
                mIsBackground = true
                postStatus(activity, false)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        mActivityList.remove(activity)
    }

    /**
     * 小程序进程销毁
     */
    fun onMiniAppDestroy(ctx: TUNIContext) {
        // Both sets are notified, but only the per-process listeners are dropped, so the global
        // ones also receive every later destroy.
        miniAppLifeCycleListeners.forEach {
            it.onDestroy(ctx)
        }
        globalMiniAppLifeCycleListeners.forEach {
            it.onDestroy(ctx)
        }
        miniAppLifeCycleListeners.clear()
    }

    /**
     * 添加应用前后台状态监听
     */
    fun addOnAppStatusChangedListener(listener: OnApplicationStatusChangedListener) {
        appStatusChangedListeners.add(listener)
    }

    /**
     * 添加全局的小程序生命周期监听，销毁时不清除
     */
    fun addOnGlobalMiniAppLifecycleListener(listener: OnMiniAppLifecycleListener) {
        globalMiniAppLifeCycleListeners.add(listener)
    }

    /**
     * 添加小程序进程生命周期监听
     */
    fun addOnMiniAppLifecycleListener(listener: OnMiniAppLifecycleListener) {
        miniAppLifeCycleListeners.add(listener)
    }

    fun exitApp(app: Application) {
        app.unregisterActivityLifecycleCallbacks(this)
    }

    /**
     * Returns null when no activity is tracked.
     */
    fun getTopActivity(): Activity? {
        if (mActivityList.isEmpty()) return null
        return mActivityList.first
    }

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(this)
    }

    val isApplicationForeground: Boolean
        get() = !mIsBackground

    fun removeOnAppStatusChangedListener(listener: OnApplicationStatusChangedListener?) {
        if (listener != null) {
            appStatusChangedListeners.remove(listener)
        }
    }

    fun removeOnMiniAppLifecycleListener(listener: OnMiniAppLifecycleListener?) {
        if (listener != null) {
            miniAppLifeCycleListeners.remove(listener)
        }
    }
}
