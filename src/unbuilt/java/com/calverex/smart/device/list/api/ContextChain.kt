/*
 * Tracks activities in insertion order and exposes the most recently added one, or null when none
 * remain. Each added activity gets a lifecycle observer that removes it on destroy, so the list
 * stops referencing destroyed activities.
 */
package com.calverex.smart.device.list.api

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.homepage.simple.SimpleLifecycleWrapper

class ContextChain : IContextChain {
    // 持有 activity 的强引用, 在其销毁时移除
    private val activities: ArrayList<FragmentActivity> by lazy { arrayListOf() }

    override val activity: FragmentActivity? get() {
        return if (activities.isEmpty()) null else activities[activities.size - 1]
    }

    override fun addActivity(activity: FragmentActivity) {
        // Duplicates and activities already finishing or destroyed are skipped.
        if (activities.contains(activity) || activity.isFinishing || activity.isDestroyed) return
        activity.lifecycle.addObserver(object : SimpleLifecycleWrapper() {
            override fun onDestroy(owner: LifecycleOwner) {
                // 从强引用中去除, 解除内存泄漏
                activities.remove(activity)
            }
        })
        activities.add(activity)
    }
}
